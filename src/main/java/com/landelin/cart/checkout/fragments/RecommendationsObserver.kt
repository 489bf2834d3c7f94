/*
 * Reacts to recommendation results on the fragment's composeExtra view. A result with products
 * shows the view and composes CartRecommendationsContent. Any other result hides the view and
 * drops its composition.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import com.landelin.cart.viewmodel.RecommendedProductsResult
import com.landelin.repositories.recommendations.models.RecommendedProductData

class RecommendationsObserver(private val fragment: OrderConfirmationFragment) : (RecommendedProductsResult) -> Unit {
    override fun invoke(result: RecommendedProductsResult) {
        when (result) {
            is RecommendedProductsResult.HasRecommendedProducts -> {
                fragment.binding?.composeExtra?.let { composeView ->
                    val cartRecommendationProductsData: RecommendedProductData =
                        result.productsRecommended
                    composeView.apply {
                        visibility = View.VISIBLE
                        setContent {
                            // The constructed object is invoked at once, receiving the ComposeView
                            // itself as this from the enclosing apply.
                            CartRecommendationsContent(cartRecommendationProductsData, fragment, this)()
                        }
                    }
                }
            }

            else -> {
                fragment.binding?.composeExtra?.let { composeView ->
                    composeView.visibility = View.GONE
                    // Disposing frees the earlier content, and a later product result sets it
                    // again.
                    composeView.disposeComposition()
                }
            }
        }
    }
}
