package com.landelin.repositories.pdp.model

import com.landelin.core.rating.model.ProductRatingModel

/**
 * Ratings and review statistics of a product, when the ratings service returned them.
 */
sealed class ProductRatingState {
    data class ProductRatingData(val productRating: ProductRatingModel) : ProductRatingState() {
        val productRatingModel: ProductRatingModel get() = productRating
    }
    object NoRatings : ProductRatingState()
}
