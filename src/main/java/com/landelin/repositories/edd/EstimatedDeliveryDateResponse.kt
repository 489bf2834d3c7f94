package com.landelin.repositories.edd

import androidx.annotation.Keep

/**
 * Estimated delivery dates of the skus asked for, one entry per sku.
 */
@Keep
data class EstimatedDeliveryDateResponse(
    val estimatedDeliveryDates: List<SkuEstimatedDeliveryDate?>? = null,
)

@Keep
data class SkuEstimatedDeliveryDate(
    val sku: String? = null,
    val serviceLevelInfo: List<ServiceLevelInfo>? = null,
)

/**
 * Delivery takes [minDays] to [maxDays] days at this service level; the estimate is shown only
 * when [showEstimatedDelivery] is true.
 */
@Keep
data class ServiceLevelInfo(
    val serviceLevel: String? = null,
    val minDays: Int? = null,
    val maxDays: Int? = null,
    val showEstimatedDelivery: Boolean? = null,
)
