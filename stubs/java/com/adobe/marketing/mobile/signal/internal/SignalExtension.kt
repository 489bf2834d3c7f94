// Stand-in for the Adobe Signal extension class (not served by any registry): the app only names it
// when registering extensions with MobileCore.registerExtensions.
package com.adobe.marketing.mobile.signal.internal

import com.adobe.marketing.mobile.Extension

class SignalExtension : Extension()
