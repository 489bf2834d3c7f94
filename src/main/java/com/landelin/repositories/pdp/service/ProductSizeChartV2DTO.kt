package com.landelin.repositories.pdp.service

import androidx.annotation.Keep
import com.landelin.repositories.pdp.model.SizeChartContentDTO

/**
 * The surrogate content host's answer for a size chart page.
 */
@Keep
data class ProductSizeChartV2DTO(
    val pageTitle: String? = null,
    val content: SizeChartContentDTO? = null,
)
