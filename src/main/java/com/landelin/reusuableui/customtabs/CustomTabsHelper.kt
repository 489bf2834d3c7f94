package com.landelin.reusuableui.customtabs

/**
 * Holds the browser package chosen for Custom Tabs, so it is resolved once and reused by later
 * calls of [CustomTabsWebViewUtility.openCustomTab]. Null until resolved, or when no installed
 * browser supports Custom Tabs.
 */
object CustomTabsHelper {
    var packageNameToUse: String? = null
}
