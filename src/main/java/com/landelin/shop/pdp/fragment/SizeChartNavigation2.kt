/*
 * A function object taking no input that asks the fragment to handle NavigateToSizeChart; it holds
 * only the fragment reference.
 */
package com.landelin.shop.pdp.fragment

import com.landelin.repositories.pdp.model.ProductDetailWidgetEffect

private class SizeChartNavigation2(private val fragment: MultiProductDetailsFragment) : () -> Unit {
    override operator fun invoke() {
        fragment.handleProductDetailWidgetEffect(ProductDetailWidgetEffect.NavigateToSizeChart)
    }
}
