/*
 * Callback that, when invoked, uses afterDelay with 250L to run a ScrollToViewListener for the
 * widget against the fragment's nested scroll view.
 */
package com.landelin.shop.pdp.fragment

import com.landelin.reusuableui.utils.afterDelay
import com.landelin.reusuableui.widget.ProductInformationWidget

internal class ScrollToWidgetAction(
    private val fragment: ProductDetailsFragment,
    private val widget: ProductInformationWidget,
) : () -> Unit {
    override fun invoke() {
        afterDelay(
            fragment.binding.content.nestedScrollView,
            250L,
            ScrollToViewListener(widget),
        )
    }
}
