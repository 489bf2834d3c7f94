package com.landelin.repositories.pdp.model

import androidx.annotation.Keep

/**
 * One product of the product service's answer: its style and its skus.
 */
@Keep
data class ProductDataDTO(
    val style: ProductStyleDTO? = null,
    val skus: List<ProductSkuDTO>? = null,
)
