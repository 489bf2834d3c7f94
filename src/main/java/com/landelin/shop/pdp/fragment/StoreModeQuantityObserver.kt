package com.landelin.shop.pdp.fragment

import com.landelin.repositories.pdp.model.ProductRatingState

internal class ProductRatingObserver(private val fragment: ProductDetailsFragment)
    : (Any?) -> Unit {
    override fun invoke(rawState: Any?) {
        // A null state passes this cast, but the non-null assertion below then throws.
        val state = rawState as ProductRatingState?
        fragment.storeModePdpWidget?.updateRatings(state!!)
    }
}
