/*
 * Acts as the observer for recommendation results and drives the fragment's Compose
 * recommendations view. A result with products makes the view visible and sets its content. Any
 * other result hides the view and disposes its composition. Nothing happens while the fragment's
 * binding is null.
 */
package com.landelin.cart.fragment

import android.view.View
import com.landelin.cart.viewmodel.RecommendedProductsResult

internal class CartRecommendationsObserver(private val cartFragment: CartFragment) : (RecommendedProductsResult) -> Unit{
    override fun invoke(cartRecommendations: RecommendedProductsResult) {
        // Only this result type renders content, and shows the view again.
        if (cartRecommendations is RecommendedProductsResult.HasRecommendedProducts) {
            val recommendations = cartRecommendations.productsRecommended
            cartFragment.binding?.recommendationsView?.apply {
                visibility = View.VISIBLE
                setContent {
                    CartRecommendationsContent(recommendations, cartFragment)()
                }
            }

        } else {
            cartFragment.binding?.recommendationsView?.apply {
                visibility = View.GONE
                // Disposing releases the composed content of a hidden view; a later result with
                // products composes it again through setContent.
                disposeComposition()
            }
        }
    }
}
