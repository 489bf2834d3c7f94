package com.landelin.reusuableui.composables.components

import androidx.compose.runtime.Composable
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.recommendations.models.RecommendedProductData
import com.landelin.reusuableui.R

/**
 * The recommended products of a screen as a titled row: nothing when recommendations are switched
 * off or there is no product. A card tap goes to [onItemClicked], an add-to-cart tap to
 * [onAddToCartClicked]. The list's own title is used, or the default one when it has none.
 */
@Composable
fun RecommendedProductsComposable(
    items: RecommendedProductData,
    onItemClicked: (RecommendedItemEvent) -> Unit,
    onAddToCartClicked: (RecommendedItemEvent) -> Unit,
    resourceProvider: ResourceProvider,
    featureFlagRepository: FeatureFlagRepository,
) {
    if (!featureFlagRepository.isProductRecommendationsEnabled()) return
    RecommendedProductList(
        products = items.products,
        headerTitle = items.title.ifEmpty { resourceProvider.getString(R.string.recommended_products_title) },
        onCardEvent = { event ->
            when (event) {
                is RecommendedItemEvent.OnCardClicked -> onItemClicked(event)
                is RecommendedItemEvent.OnAddToCartClicked -> onAddToCartClicked(event)
            }
        },
    )
}
