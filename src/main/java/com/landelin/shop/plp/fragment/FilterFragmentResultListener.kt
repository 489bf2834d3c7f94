/*
 * Applies a filter screen's result bundle to the product list. It reads the filter request, sort
 * string, filter count and filter list into the view model, updates the filter bar, then reloads
 * the products.
 */
package com.landelin.shop.plp.fragment

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import com.landelin.repositories.product.productmodel.ProductsFilterRequest

internal fun ProductsListFragment.onFilterFragmentResult(requestKey:String, bundle: Bundle) {
    val selectedFilterInfo: ProductsFilterRequest? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("filterRequest", ProductsFilterRequest::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>("filterRequest") as? ProductsFilterRequest
        }
    val sortMethod: String? = bundle.getString("selected sort")
    // Analytics fires only when the sort string changes, and a null sort is reported as the text
    // "null".
    if (sortMethod != viewModel.lastSort) {
        viewModel.lastSort = sortMethod
        viewModel.analytics.trackEvent(
            "ResultsViewUpdate",
            mapOf("SortMethod" to (sortMethod
                ?: "null"))
        )
    }
    val numberOfFilters = bundle.getInt("filterCount", 0)
    viewModel.sortMethod = selectedFilterInfo?.selectedSort ?: ""
    viewModel.selectedFilters = selectedFilterInfo?.selectedFilters
    if (numberOfFilters > 0) {
        binding.filterBar.setFilterResultCount(numberOfFilters)
    } else {
        binding.filterBar.resetFilterButton()
        viewModel.setFiltersApplied(false)
    }
    viewModel.filterList = bundle.getParcelableArrayList(
        "filterList")
    updateProductList()
}
