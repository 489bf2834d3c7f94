/*
 * Compose content that draws ShopByCategoryView from the taxonomy view model's categoriesState.
 * Each invocation creates a new ShopByCategoryActionHandler for this fragment to handle the view's
 * actions.
 */
package com.landelin.shop.plp.fragment

import androidx.compose.runtime.Composable
import com.landelin.shop.taxonomy.view.ShopByCategoryView

internal class ShopByCategoryContainerContent(private val fragment: ProductsListFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ShopByCategoryView(
            taxonomyStateFlow = fragment.shopCategoryTaxonomyViewModel.value
                .categoriesState,
            ShopByCategoryActionHandler(fragment)
        )
    }
}
