/*
 * Three-argument callback that wraps the given SKU state in an UpdateProductSkuState widget effect
 * and passes it to the fragment's handleProductDetailWidgetEffect.
 */
package com.landelin.shop.pdp.fragment

import com.landelin.repositories.pdp.model.ProductDetailWidgetEffect
import com.landelin.repositories.pdp.sealed.ProductSkuState

/**
 * Handler for SKU state updates.
 */
class SkuStateUpdateHandler(
    private val fragment: MultiProductDetailsFragment
) : (String, String, ProductSkuState) -> Unit {
    
    override operator fun invoke(productUUID: String, fullImageUrl: String, productSkuState: ProductSkuState) {
        fragment.handleProductDetailWidgetEffect(
            ProductDetailWidgetEffect.UpdateProductSkuState(productSkuState)
        )

    }
}
