package com.landelin.shop.pdp.fragment

import com.landelin.repositories.pdp.model.ProductRatingState

/**
 * Store-mode rating observer: hands the rating state to the in-store widget. It came as
 * ProductRatingObserver.2.kt, sharing the name of the standard page's rating observer.
 */
internal class StoreModeQuantityObserver(private val fragment: ProductDetailsFragment)
    : (Any?) -> Unit {
    override fun invoke(rawState: Any?) {
        // A null state passes this cast, but the non-null assertion below then throws.
        val state = rawState as ProductRatingState?
        fragment.storeModePdpWidget?.updateRatingsAndReviewVisibility(state!!)
    }
}
