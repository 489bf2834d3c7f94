package com.landelin.reusuableui.composables.components

import com.landelin.repositories.recommendations.models.ProductItem

/**
 * What a recommended-product card reports back: the card itself or its add-to-cart button was
 * tapped, with the product it shows.
 */
sealed class RecommendedItemEvent {
    abstract val product: ProductItem

    data class OnCardClicked(override val product: ProductItem) : RecommendedItemEvent()

    data class OnAddToCartClicked(override val product: ProductItem) : RecommendedItemEvent()
}
