package com.landelin.repositories.pdp.model

import androidx.annotation.Keep

/**
 * One sku as the product service sends it.
 */
@Keep
data class ProductSkuDTO(
    val skuId: String? = null,
    val webActiveDate: String? = null,
    val prices: ProductPriceDTO? = null,
    val definingAttributes: List<ProductAttributeDTO>? = null,
    val descriptiveAttributes: List<ProductAttributeDTO>? = null,
    val comingSoonEndDate: String? = null,
    val bopisFlag: Boolean? = null,
    val isaFlag: Boolean? = null,
    val preSale: Boolean? = null,
    val preSaleEndDate: String? = null,
    val fullImageURL: String? = null,
)
