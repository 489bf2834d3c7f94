/*
 * Wraps the product card model in an OnViewAllAttributes event when its view-all-attributes
 * control is clicked and forwards it to onEvent.
 */
package com.landelin.shop.flp.ui

import com.landelin.repositories.product.model.ProductCardModel

/**
 * View all attributes click lambda for [FavoritePublicListBottomSheetScreen.PublicListContentView].
 */
internal class ViewAllAttributesClickHandler(
    private val onEvent: (PublicListEvents) -> Unit
) : (ProductCardModel) -> Unit {
    
    override fun invoke(model: ProductCardModel) {
        onEvent(PublicListEvents.OnViewAllAttributes(product = model))
    }
}
