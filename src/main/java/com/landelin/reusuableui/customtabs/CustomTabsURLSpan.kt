package com.landelin.reusuableui.customtabs

import android.text.style.URLSpan
import android.view.View
import androidx.fragment.app.Fragment

/**
 * URLSpan containing a Fragment for inflating Custom Tabs.
 *
 * @param fragment The Fragment required for Fragment.getActivity()
 * @param url The URL for the Custom Tab.
 */
class CustomTabsURLSpan(
    private val fragment: Fragment,
    private val url: String,
) : URLSpan(url) {
    /**
     * Replaces URLSpan's plain view intent with a Custom Tab. The fragment must still be attached,
     * because the helper calls requireContext.
     */
    override fun onClick(widget: View) {
        CustomTabsWebViewUtility.openCustomTab(fragment, url)
    }
}
