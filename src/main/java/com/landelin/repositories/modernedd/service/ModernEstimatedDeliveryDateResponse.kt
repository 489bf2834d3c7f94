/*
 * Estimates are nested per sku. Each sku holds a list of service-level entries, and each entry
 * carries a promise window that runs from the start date to the end date.
 */
package com.landelin.repositories.modernedd.service

import androidx.annotation.Keep

/**
 * Estimated delivery dates of a cart's or an order's skus.
 */
@Keep
data class ModernEstimatedDeliveryDateResponse(
    val skuEstimatedDeliveryList: List<ModernSkuEstimatedDelivery>? = null,
)

@Keep
data class ModernSkuEstimatedDelivery(
    val sku: String? = null,
    val estimatedDeliveryList: List<ModernEstimatedDeliveryDto>? = null,
)

/**
 * The dates arrive as text, and any field may be null.
 */
@Keep
data class ModernEstimatedDeliveryDto(
    val eddServiceLevel: String? = null,
    val shippingModeServiceLevel: String? = null,
    val promiseStartEddDate: String? = null,
    val promiseEndEddDate: String? = null,
)
