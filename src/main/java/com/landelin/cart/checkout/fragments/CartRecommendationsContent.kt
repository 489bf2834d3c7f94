/*
 * Composable lambda object that shows a recommended-product list built from the given data's
 * products and title, routes card events to the fragment's click handler, and then makes the
 * hosting ComposeView visible.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.landelin.repositories.recommendations.models.RecommendedProductData
import com.landelin.reusuableui.composables.components.RecommendedProductList

class CartRecommendationsContent(
    private val recommendedData: RecommendedProductData,
    private val fragment: OrderConfirmationFragment,
    private val composeView: ComposeView
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        RecommendedProductList(
            products = recommendedData.products,
            headerTitle = recommendedData.title,
            onCardEvent = fragment.onRecommendedProductClick
        )
        // Visibility is set inside composition, so it runs again on every recomposition of this
        // content.
        composeView.visibility = View.VISIBLE
    }
}
