package com.landelin.shop.pdp.fragment

import com.landelin.repositories.pdp.model.ProductDetailWidgetEffect
import com.landelin.repositories.pdp.sealed.ProductSkuState

private class UpdateProductSkuStateLambda(private val fragment: MultiProductDetailsFragment) : (String, String, ProductSkuState) -> Unit {
    /**
     * Both string arguments are ignored; only productSkuState reaches the fragment, wrapped in
     * UpdateProductSkuState.
     */
    override operator fun invoke(productUUID: String, fullImageUrl: String, productSkuState: ProductSkuState) {
        fragment.handleProductDetailWidgetEffect(ProductDetailWidgetEffect.UpdateProductSkuState(productSkuState))
    }
}
