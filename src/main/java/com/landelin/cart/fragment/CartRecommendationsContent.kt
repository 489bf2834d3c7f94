/*
 * Shows a list of recommended products with its title. Card events go to the fragment's
 * recentlyViewedAndRecommendedClick handler, which is read when the composable runs.
 */
package com.landelin.cart.fragment

import androidx.compose.runtime.Composable
import com.landelin.repositories.recommendations.models.RecommendedProductData
import com.landelin.reusuableui.composables.components.RecommendedProductList

internal class CartRecommendationsContent(
    private val product: RecommendedProductData,
    private val fragment: CartFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        RecommendedProductList(
            products = product.products,
            headerTitle = product.title,
            onCardEvent = fragment.recentlyViewedAndRecommendedClick,
        )
    }
}
