/*
 * Holds a product's rating summary: review counts per star level, totals, the average as text and
 * optional secondary ratings. Question count, answer count and URL have defaults.
 */
package com.landelin.core.rating.model

import androidx.annotation.Keep

@Keep
data class ProductRatingModel(
    val fiveStarRating: Int,
    val fourStarRating: Int,
    val threeStarRating: Int,
    val twoStarRating: Int,
    val oneStarRating: Int,
    val totalReviewCount: Int,
    val overAllRatingRange: Int,
    val averageRating: String,
    val secondaryRating: MutableList<SecondaryRatingData>?,
    val totalQuestionCount: Int = 0,
    val totalAnswerCount: Int = 0,
    val productUrl: String? = null,
)
