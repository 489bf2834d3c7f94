// Stand-in for the Adobe Lifecycle extension class (not served by any registry): the app only names it
// when registering extensions with MobileCore.registerExtensions.
package com.adobe.marketing.mobile.lifecycle

import com.adobe.marketing.mobile.Extension

class LifecycleExtension : Extension()
