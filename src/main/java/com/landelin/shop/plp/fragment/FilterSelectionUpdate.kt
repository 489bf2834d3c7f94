/*
 * Each time the view reaches STARTED, syncs the filter bar with the first selected filter key and
 * the chosen store. Availability flags are set from that key. Store info visibility is computed
 * only when no store is available. A non-SHIP key is then removed if no store id exists.
 */
package com.landelin.shop.plp.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ProductsListFragment.observeFilterSelection() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.selectedFilterKeys.firstOrNull()
            ?.let {selection ->
                when (selection) {
                    "BOPIS" -> {
                        // The argument is true exactly when no store id is set.
                        binding.filterBar.setPickupAvailable(
                            viewModel.selectedStore?.storeId.isNullOrEmpty()
                        )
                    }
                    "ISA" -> {
                        if (!viewModel.isStoreAvailable()) binding.filterBar.setInStoreAvailable(
                            viewModel.selectedStore?.storeId.isNullOrEmpty()
                        )
                    }
                    "SHIP" -> {
                        binding.filterBar.setShipToMeAvailable(false)
                    }
                    else -> Unit
                }
            }
        if (!viewModel.isStoreAvailable()) {
            val storeName: String = viewModel.selectedStore?.name ?: ""
            val selectedFilter = viewModel.selectedFilterKeys.firstOrNull()
            // For example, ISA with a store name gives true, and SHIP always gives false. Any
            // other key needs both a non-empty key and a store name.
            val storeStatus = when (selectedFilter) {
                "SHIP" -> false
                "ISA" -> {
                    storeName.isNotEmpty()
                }

                else -> {
                    (!selectedFilter.isNullOrEmpty() && storeName.isNotEmpty())
                }
            }
            binding.filterBar.setStoreInfoVisibility(storeStatus)
        }
        // Drop a store-based selection while no store is chosen
        viewModel.selectedFilterKeys.firstOrNull()?.let {key ->
        if (viewModel.selectedStore?.storeId.isNullOrEmpty()
            && key != "SHIP") {
                viewModel.selectedFilterKeys.remove(key)
            }
        }
    }
}
