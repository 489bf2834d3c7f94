/*
 * Adapts a String callback by handing each received URL, with the fragment, to
 * CustomTabsWebViewUtility.openCustomTab.
 */
package com.landelin.shop.pdp.fragment

import com.landelin.reusuableui.customtabs.CustomTabsWebViewUtility

internal class OpenCustomTabAction(
    private val fragment: ProductDetailsFragment,
) : (String) -> Unit {
    override fun invoke(url: String) {
        CustomTabsWebViewUtility.openCustomTab(fragment, url)
    }
}
