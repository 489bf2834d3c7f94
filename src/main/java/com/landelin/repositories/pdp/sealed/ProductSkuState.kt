package com.landelin.repositories.pdp.sealed

import com.landelin.repositories.pdp.model.ProductSkusModel

/**
 * Whether the attributes picked on the product page name exactly one sku.
 */
sealed class ProductSkuState {
    data class SkuResolved(val sku: ProductSkusModel) : ProductSkuState()
    object SkuUnResolved : ProductSkuState()
}
