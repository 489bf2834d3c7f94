package com.landelin.shop.pdp.fragment

import com.landelin.repositories.pdp.model.ProductDetailWidgetEffect

/** Effects of the in-store product widget go to the page's effect handler, as page-type effects. */
internal class StoreModeEventListener(
    private val fragment: ProductDetailsFragment
) : (ProductDetailWidgetEffect) -> Unit {
    override fun invoke(effect: ProductDetailWidgetEffect) {
        fragment.handleEffect(effect, true)
    }
}
