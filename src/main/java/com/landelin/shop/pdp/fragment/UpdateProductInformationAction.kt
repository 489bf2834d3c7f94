/*
 * Scrolls the product details nested scroll view to a given information widget by posting a
 * ScrollToViewListener through safePostDelayed with a 250L delay.
 */
package com.landelin.shop.pdp.fragment

import com.landelin.reusuableui.utils.safePostDelayed
import com.landelin.reusuableui.widget.ProductInformationWidget

class UpdateProductInformationAction(
    private val fragment: ProductDetailsFragment, private val widget: ProductInformationWidget
) : Function0<Unit> {
    override fun invoke() {
        // binding!! throws if the fragment's view has already been destroyed when this runs.
        val binding = fragment.binding!!
        binding.content.nestedScrollView.safePostDelayed(
            250L,
            ScrollToViewListener(widget)
        )
    }
}
