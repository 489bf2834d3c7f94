// Stand-in for the Adobe Assurance extension class (not served by any registry): the app only names it
// when registering extensions with MobileCore.registerExtensions.
package com.adobe.marketing.mobile.assurance

import com.adobe.marketing.mobile.Extension

class AssuranceExtension : Extension()
