/*
 * Holds a nullable deals percentage and two nullable integer price indicators.
 */
package com.landelin.repositories.product.model

import androidx.annotation.Keep

@Keep
data class DsgPriceIndicatorsModel(
    val dealsPercentage: Double?,
    val mapPriceIndicator: Int?,
    val priceIndicator: Int?
)
