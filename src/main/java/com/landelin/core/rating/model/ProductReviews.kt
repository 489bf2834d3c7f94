package com.landelin.core.rating.model

import androidx.annotation.Keep

/** One page of reviews; totalResults counts all reviews that match. */
@Keep
data class ProductReviews(
    val totalResults: Int,
    val productReviewList: List<ProductReviewResponseData>,
)
