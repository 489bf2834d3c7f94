/*
 * Wraps a tapped product card model in an OnAddToCartClick event and forwards it to the injected
 * onEvent callback.
 */
package com.landelin.shop.flp.ui

import com.landelin.repositories.product.model.ProductCardModel

/**
 * Add to cart click lambda for [FavoritePublicListBottomSheetScreen.PublicListContentView].
 */
internal class AddToCartClickHandler(
    private val onEvent: (PublicListEvents) -> Unit
) : (ProductCardModel) -> Unit {
    
    override fun invoke(model: ProductCardModel) {
        onEvent(PublicListEvents.OnAddToCartClick(product = model))
    }
}
