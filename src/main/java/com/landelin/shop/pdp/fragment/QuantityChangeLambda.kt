/*
 * Wraps a received quantity, unchanged, as a ProductQuantityChange effect and passes it to the
 * fragment's effect handler.
 */
package com.landelin.shop.pdp.fragment

import com.landelin.repositories.pdp.model.ProductDetailWidgetEffect

private class QuantityChangeLambda(private val fragment: MultiProductDetailsFragment) : (Int) -> Unit {
    override operator fun invoke(quantity: Int) {
        fragment.handleProductDetailWidgetEffect(ProductDetailWidgetEffect.ProductQuantityChange(quantity))
    }
}
