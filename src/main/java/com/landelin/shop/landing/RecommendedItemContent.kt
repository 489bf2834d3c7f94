/*
 * Shows the recommended products as a titled list and sends each tapped item to the fragment's
 * recommendedClick handler, unlike the recently viewed list.
 */
package com.landelin.shop.landing

import androidx.compose.runtime.Composable
import com.landelin.repositories.recommendations.models.RecommendedProductData
import com.landelin.reusuableui.composables.components.RecommendedProductList

@Composable
fun RecommendedItemContent(data: RecommendedProductData, fragment: ShopTabFragment) {
    RecommendedProductList(
        products = data.products,
        headerTitle = data.title
    ) { item ->
        fragment.recommendedClick(item)
    }
}
