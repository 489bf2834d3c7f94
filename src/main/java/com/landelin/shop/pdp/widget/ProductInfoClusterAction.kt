package com.landelin.shop.pdp.widget

/**
 * Taps in the product info cluster (title, price, rating) reported to its host.
 */
sealed interface ProductInfoClusterAction {
    data object OnRatingBarTapped : ProductInfoClusterAction

    data object OnWriteAReview : ProductInfoClusterAction
}
