package com.landelin.core.rating.model

import androidx.annotation.Keep

/** One row of the star histogram: the star value and how many ratings gave it. */
@Keep
data class RatingRowData(
    val rating: Int,
    val totalRatingCount: Int,
)

/** The product page's name for a histogram row. */
typealias PDPProductRatingRow = RatingRowData
