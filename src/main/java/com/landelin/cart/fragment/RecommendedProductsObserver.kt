package com.landelin.cart.fragment

import com.landelin.core.event.EventWrapper
import com.landelin.repositories.recommendations.repository.ProductRecommendationPage
import com.landelin.cart.viewmodel.UpdateFavoriteState

/**
 * On the empty cart, a favorite toggled from the cart reloads the empty-cart recommendations so the
 * products shown follow the shopper's favorites.
 */
class RecommendedProductsObserver(private val fragment: CartFragment) : (EventWrapper<UpdateFavoriteState?>) -> Unit {
    override fun invoke(event: EventWrapper<UpdateFavoriteState?>) {
        event.getContentIfNotHandled() ?: return
        fragment.cartViewModel.getRecommendedProductsList(ProductRecommendationPage.EmptyCart)
    }
}
