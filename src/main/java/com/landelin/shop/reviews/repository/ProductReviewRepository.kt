package com.landelin.shop.reviews.repository

import com.landelin.core.rating.model.ProductReviews

/** A product's reviews, a page at a time. */
interface ProductReviewRepository {
    /** Blocking call: run it off the main thread. */
    fun getProductReviews(productId: String, limit: Int, offset: Int, searchPhrase: String?): ProductReviews
}
