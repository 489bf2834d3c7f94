package com.landelin.shop.pdp.fragment

import com.landelin.reusuableui.widget.ProductInformationWidget

/**
 * The description section asked to be brought into view (it was expanded): the page scrolls to
 * the section's top once the expanded text has been laid out.
 */
internal class ProductInformationScrollListener(
    private val fragment: ProductDetailsFragment,
    private val widget: ProductInformationWidget,
) : () -> Unit {
    override fun invoke() {
        val scrollView = fragment.binding.content.nestedScrollView
        scrollView.post { scrollView.smoothScrollTo(0, widget.top) }
    }
}
