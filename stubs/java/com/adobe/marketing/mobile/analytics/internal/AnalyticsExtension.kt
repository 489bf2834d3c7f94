// Stand-in for the Adobe Analytics extension class (not served by any registry): the app only names it
// when registering extensions with MobileCore.registerExtensions.
package com.adobe.marketing.mobile.analytics.internal

import com.adobe.marketing.mobile.Extension

class AnalyticsExtension : Extension()
