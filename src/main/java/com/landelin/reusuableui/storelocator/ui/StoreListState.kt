package com.landelin.reusuableui.storelocator.ui

import com.landelin.repositories.model.storelocatormodel.StoreInfoItemModel
import com.landelin.reusuableui.R

/**
 * Represents the different states of the store list UI.
 * This sealed class ensures only one state can be active at a time and provides
 * compile-time exhaustiveness checking.
 */
sealed class StoreListState {
    /**
     * Initial state.
     */
    data object Initializing : StoreListState()

    /**
     * Retrieving the device location.
     */
    data object RetrievingLocation : StoreListState()

    /**
     * Loading stores.
     */
    data object Loading : StoreListState()

    /**
     * Stores ready for display.
     * @param stores List of available StoreItems
     */
    data class OnStoresReady(
        val stores: List<StoreInfoItemModel>
    ) : StoreListState()

    /**
     * No stores found.
     */
    data class OnNoStoresFound(
        val stores:List<StoreInfoItemModel>,
        val msgResId: Int,
        val iconResId: Int,
        // String resource id of the default description
        val descriptionResId: Int = R.string.store_locator_no_stores_found_description,
        val showRecommendedActions: Boolean = false
    ) : StoreListState()
}
