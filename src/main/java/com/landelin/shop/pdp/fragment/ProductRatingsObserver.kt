/*
 * Sends the average rating from loaded rating data to the view model and ignores every other
 * rating state.
 */
package com.landelin.shop.pdp.fragment

import com.landelin.repositories.pdp.model.ProductRatingState

/**
 * Observer for Product Ratings State changes.
 */
class ProductRatingsObserver(
    private val fragment: MultiProductDetailsFragment
) : (ProductRatingState) -> Unit {
    
    override fun invoke(it: ProductRatingState) {
        (it as? ProductRatingState.ProductRatingData)?.apply {
            // Shows the product-level ratings text and hides the SKU-level text.
            fragment.multiProductDetailsViewModel.updateRatings(this.productRating.averageRating, showSkuRatingsText = false, showProductRatingsText = true)
        }
    }
}
