package com.landelin.shop.landing

import androidx.compose.runtime.Composable
import com.landelin.repositories.recommendations.models.RecommendedProductData
import com.landelin.reusuableui.composables.theme.AppTheme

/** The home's "recommended for you" carousel in the app theme. */
@Composable
fun RecommendedContent(productInfo: RecommendedProductData, fragment: ShopTabFragment) {
    AppTheme {
        RecommendedItemContent(data = productInfo, fragment = fragment)
    }
}

/** The home's second carousel (recently viewed / trending) in the app theme. */
@Composable
fun RecentlyViewedContent(productInfo: RecommendedProductData, fragment: ShopTabFragment) {
    AppTheme {
        RecentlyViewedItemContent(data = productInfo, fragment = fragment)
    }
}
