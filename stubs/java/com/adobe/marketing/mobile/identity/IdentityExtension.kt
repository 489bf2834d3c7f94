// Stand-in for the Adobe Identity extension class (not served by any registry): the app only names it
// when registering extensions with MobileCore.registerExtensions.
package com.adobe.marketing.mobile.identity

import com.adobe.marketing.mobile.Extension

class IdentityExtension : Extension()
