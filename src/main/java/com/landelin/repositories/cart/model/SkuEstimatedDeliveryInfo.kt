package com.landelin.repositories.cart.model

/**
 * The delivery estimates of one SKU, one per shipping mode.
 */
data class SkuEstimatedDeliveryInfo(
    val sku: String,
    val estimatedDeliveryInfos: List<EstimatedDeliveryInfo>,
)
