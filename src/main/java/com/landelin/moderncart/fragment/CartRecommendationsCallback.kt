/*
 * Callback that shows cart recommendations in the fragment's Compose recommendations view when
 * products exist, and otherwise hides that view and tears down its composition.
 */
package com.landelin.moderncart.fragment

import android.view.View
import com.landelin.moderncart.viewmodel.RecommendedProductsResult

internal class CartRecommendationsCallback(
    private val fragment: ModernCartFragment
) : (RecommendedProductsResult) -> Unit {

    override fun invoke(cartRecommendations: RecommendedProductsResult) {
        if (cartRecommendations is RecommendedProductsResult.HasRecommendedProducts) {
            val recommendedProducts = cartRecommendations.recommendedProducts
            fragment.binding?.recommendationsView?.visibility = View.VISIBLE
            // setContent replaces any earlier composition, so each new result re-renders with the
            // latest product list.
            fragment.binding?.recommendationsView?.setContent(
                {
                    CartRecommendationsContent(
                        recommendedProductsResult = recommendedProducts,
                        cartFragment = fragment,
                    )
                }
            )
        } else {
            fragment.binding?.recommendationsView?.run {
                visibility = View.GONE
                // Disposing frees the composed tree while hidden; a later result with products
                // composes it again through setContent.
                disposeComposition()
            }
        }
    }

}
