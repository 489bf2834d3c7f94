/*
 * Turns shop-by-category actions into navigation for the product list fragment. A category click
 * records the selection in the taxonomy view model and then routes by the category's path. The
 * list action opens the expanded taxonomy screen with generated directions.
 */
package com.landelin.shop.plp.fragment

import androidx.navigation.fragment.findNavController
import com.landelin.shop.landing.ShopLandingFragmentDirections
import com.landelin.shop.taxonomy.view.ShopByCategoryAction

internal class ShopByCategoryActionHandler(
    private val fragment: ProductsListFragment
) : (ShopByCategoryAction) -> Unit {
    override fun invoke(action: ShopByCategoryAction) {
        when (action) {
            is ShopByCategoryAction.OnCategoryClick -> {
                fragment.shopCategoryTaxonomyViewModel.value.onCategorySelected(action.category)
                // No event callback is passed to the router.
                fragment.navigationRouter.navigateTo(
                    path = action.category.path,
                    eventWrapperCallback = null
                )
            }

            ShopByCategoryAction.NavigateToCategoriesList -> {
                val directions = ShopLandingFragmentDirections.actionShopLandingFragmentToExpandedTaxoFragment()
                fragment.findNavController().navigate(directions)
            }
        }
    }
}
