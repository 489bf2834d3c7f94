package com.landelin.shop.pdp.fragment

/**
 * "See all reviews" of the PDP rating section (review count and its button): opens the product's
 * reviews.
 */
internal class RatingsReviewVisibilityAction(
    private val fragment: ProductDetailsFragment
) : () -> Unit {
    override fun invoke() {
        fragment.navigateToReview()
    }
}
