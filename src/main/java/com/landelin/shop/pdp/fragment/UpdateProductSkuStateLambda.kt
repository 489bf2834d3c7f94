package com.landelin.shop.pdp.fragment

import com.landelin.repositories.pdp.model.ProductDetailWidgetEffect
import com.landelin.repositories.pdp.sealed.ProductSkuState

private class UpdateProductSkuStateLambda(private val fragment: MultiProductDetailsFragment) : (String, String, ProductSkuState) -> Unit {
    /**
     * Both string arguments are ignored; only the state p3 reaches the fragment, wrapped in
     * UpdateProductSkuState.
     */
    override operator fun invoke(p1: String, p2: String, p3: ProductSkuState) {
        fragment.handleProductDetailWidgetEffect(ProductDetailWidgetEffect.UpdateProductSkuState(p3))
    }
}
