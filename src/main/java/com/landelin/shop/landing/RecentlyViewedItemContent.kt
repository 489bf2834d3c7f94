/*
 * Shows the recently viewed products as a titled list and sends each tapped item to the fragment's
 * recentlyViewedClick handler.
 */
package com.landelin.shop.landing

import androidx.compose.runtime.Composable
import com.landelin.repositories.recommendations.models.RecommendedProductData
import com.landelin.reusuableui.composables.components.RecommendedProductList

@Composable
fun RecentlyViewedItemContent(data: RecommendedProductData, fragment: ShopTabFragment) {
    RecommendedProductList(
        products = data.products,
        headerTitle = data.title
    ) { item ->
        fragment.recentlyViewedClick(item)
    }
}
