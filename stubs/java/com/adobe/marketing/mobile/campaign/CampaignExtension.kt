// Stand-in for the Adobe Campaign extension class (not served by any registry): the app only names it
// when registering extensions with MobileCore.registerExtensions.
package com.adobe.marketing.mobile.campaign

import com.adobe.marketing.mobile.Extension

class CampaignExtension : Extension()
