package com.landelin.repositories.cart.model

/**
 * Estimated delivery dates of the cart, one entry per SKU.
 */
data class EstimatedDeliveryDateModel(
    val skuEstimatedDeliveryInfos: List<SkuEstimatedDeliveryInfo>,
)
