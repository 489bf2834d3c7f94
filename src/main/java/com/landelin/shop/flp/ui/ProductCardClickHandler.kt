/*
 * Wraps a clicked product card model in an OnProductCardClick event and hands it to the injected
 * onEvent callback.
 */
package com.landelin.shop.flp.ui

import com.landelin.repositories.product.model.ProductCardModel

/**
 * Product card click lambda for [FavoritePublicListBottomSheetScreen.PublicListContentView].
 */
internal class ProductCardClickHandler(
    private val onEvent: (PublicListEvents) -> Unit
) : (ProductCardModel) -> Unit {
    
    override fun invoke(model: ProductCardModel) {
        onEvent(PublicListEvents.OnProductCardClick(product = model))
    }
}
