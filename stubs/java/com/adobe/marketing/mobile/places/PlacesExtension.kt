// Stand-in for the Adobe Places extension class (not served by any registry): the app only names it
// when registering extensions with MobileCore.registerExtensions.
package com.adobe.marketing.mobile.places

import com.adobe.marketing.mobile.Extension

class PlacesExtension : Extension()
