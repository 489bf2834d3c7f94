// Stand-in for the Adobe mobile SDK's Extension base class (not served by any registry): the app only
// names extension classes when it registers them with MobileCore.registerExtensions.
package com.adobe.marketing.mobile

abstract class Extension {
    /** Name the extension is known by; the class name. */
    open val name: String get() = javaClass.name
}
