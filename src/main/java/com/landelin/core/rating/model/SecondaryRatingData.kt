package com.landelin.core.rating.model

import androidx.annotation.Keep

/**
 * One secondary rating (e.g. fit or comfort) on a 0–5 scale with its label and the texts of both
 * scale ends. averageOverallRating and title name the value and label on the product page.
 */
@Keep
data class SecondaryRatingData(
    val ratingValue: Float,
    val label: String,
    val maxLabel: String,
    val minLabel: String,
) {
    val averageOverallRating: Float get() = ratingValue
    val title: String get() = label
}
