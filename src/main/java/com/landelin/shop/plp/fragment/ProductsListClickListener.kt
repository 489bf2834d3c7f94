/*
 * Turns a click on a product-list control into an action on the owning fragment, choosing the
 * action from the integer fixed at construction. Codes 0 to 2 hand a fulfilment string to the
 * fragment, 3 packs the current search and filter state into an AppliedFilterModel for the filter
 * screen, 4 opens the store locator, and every other code opens search.
 */
package com.landelin.shop.plp.fragment

import android.view.View
import com.landelin.core.extensions.navigateSafely
import com.landelin.shop.model.filter.AppliedFilterModel

/**
 * One instance per control; the same fragment can back several listeners that differ only in
 * action.
 */
class ProductsListClickListener constructor(
    private val fragment: ProductsListFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // with makes the fragment's args, viewModel and navigateSafely the receivers for the
        // branches below.
        with(fragment) {
            when (action) {
                0 -> selectFulfillmentOption("ISA")
                1 -> selectFulfillmentOption("BOPIS")
                2 -> selectFulfillmentOption("SHIP")
                3 -> {
                    val keyword = args.searchKeyWord
                    // Each applied filter is copied, so the model handed on holds its own element
                    // objects rather than the view model's; the copy is shallow, and a null list
                    // stays null.
                    val filterFacets = viewModel.appliedFilters?.map { it.copy() }
                    val
                            // Null when there are no sort options.
                            sort = viewModel.sortOptions.firstOrNull()
                    val selectedBrandList = args.categoryId
                    // With no selected store, the id becomes an empty string instead of null.
                    val storeId = viewModel.selectedStore?.storeId.orEmpty()
                    val numberOfProducts = viewModel.productCount.toString()
                    val appliedFilterModel: AppliedFilterModel? =
                        AppliedFilterModel(
                            keyword, filterFacets,
                            sort, selectedBrandList, storeId,
                            numberOfProducts
                        )
                    navigateSafely(
                        ProductsListFragmentDirections.ActionProductsListToFragmentFilter
                            (appliedFilterData = appliedFilterModel)
                    )
                }
                4 -> {
                    val skusForFilter = emptyArray<String>()
                    val includeCrossChannelStores = true
                    val inShoppingJourney = true
                    navigateSafely(
                        ProductsListFragmentDirections.ActionFragmentProductListToStoreLocator(
                            skusForFilter = skusForFilter,
                            includeCrossChannelStores = includeCrossChannelStores,
                            inShoppingJourney = inShoppingJourney
                        )
                    )
                }
                else -> navigateSafely(
                    ProductsListFragmentDirections.ActionFragmentPlpToFragmentSearch(
                        preventToolbarAnimation = false, notifySearchCancelResultName =
                        "bundle_plp_search_result"
                    )
                )
            }
        }
    }
}
