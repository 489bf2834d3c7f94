/*
 * One size chart page entry, carrying only its nullable page name.
 */
package com.landelin.repositories.pdp.model

import androidx.annotation.Keep

@Keep
data class SizeChartPageDTO(
    val pageName: String? = null,
)
