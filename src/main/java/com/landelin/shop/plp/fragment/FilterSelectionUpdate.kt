package com.landelin.shop.plp.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ProductsListFragment.observeFilterSelection() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Only the first selected key drives the availability toggles; for BOPIS and ISA the
        // argument is true when no store ID is set.
        productListViewModel().selectedFilterKeys.firstOrNull()
            ?.let {selection ->
                when (selection) {
                    "BOPIS" -> {
                        productListBinding.productFilterWidget.setPickupAvailable(
                            productListViewModel().selectedStore?.storeId.isNullOrEmpty()
                        )
                    }
                    "ISA" -> {
                        if (!productListViewModel().isStoreAvailable()) productListBinding.productFilterWidget.setInStoreAvailable(
                            productListViewModel().selectedStore?.storeId.isNullOrEmpty()
                        )
                    }
                    "SHIP" -> {
                        productListBinding.productFilterWidget.setShipToMeAvailable(false)
                    }
                    else -> Unit
                }
            }
        if (!productListViewModel().isStoreAvailable()) {
            val storeName: String = productListViewModel().selectedStore?.name ?: ""
            val selectedFilter = productListViewModel().selectedFilterKeys.firstOrNull()
            // Store info shows for ISA whenever a store name exists, never for SHIP, and for other
            // keys only when a key and a store name are both present.
            val storeStatus = when (selectedFilter) {
                "SHIP" -> false
                "ISA" -> {
                    storeName.isNotEmpty()
                }

                else -> {
                    (!selectedFilter.isNullOrEmpty() && storeName.isNotEmpty())
                }
            }
            productListBinding.productFilterWidget.setStoreInfoVisibility(storeStatus)
        }
        // Drop a store-based selection while no store is chosen
        productListViewModel().selectedFilterKeys.firstOrNull()?.let {key ->
        if (productListViewModel().selectedStore?.storeId.isNullOrEmpty()
            && key != "SHIP") {
                productListViewModel().selectedFilterKeys.remove(key)
            }
        }
    }
}
