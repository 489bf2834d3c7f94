// Stand-in for the Adobe User Profile extension class (not served by any registry): the app only names it
// when registering extensions with MobileCore.registerExtensions.
package com.adobe.marketing.mobile.userprofile

import com.adobe.marketing.mobile.Extension

class UserProfileExtension : Extension()
