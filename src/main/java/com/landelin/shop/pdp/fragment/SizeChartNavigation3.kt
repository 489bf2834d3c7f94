/*
 * A callback taking no arguments that sends the NavigateToSizeChart effect to the fragment's
 * effect handler, with no other state or logic.
 */
package com.landelin.shop.pdp.fragment

import com.landelin.repositories.pdp.model.ProductDetailWidgetEffect

private class SizeChartNavigation3(private val fragment: MultiProductDetailsFragment) : () -> Unit {
    override operator fun invoke() {
        fragment.handleProductDetailWidgetEffect(ProductDetailWidgetEffect.NavigateToSizeChart)
    }
}
