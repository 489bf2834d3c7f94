package com.landelin.reusuableui.storelocator.viewmodel

import com.landelin.repositories.model.storelocatormodel.StoreInfoItemModel

/**
 * State of the store locator's list. OnNoStoresFound still carries the items found so far, which
 * are listed above the no-results view.
 */
sealed class StoreListState {

    data object Initializing : StoreListState()

    data object RetrievingLocation : StoreListState()

    data object Loading : StoreListState()

    data class OnStoresReady(val stores: List<StoreInfoItemModel>) : StoreListState()

    data class OnNoStoresFound(
        val title: Int,
        val icon: Int,
        val storeList: List<StoreInfoItemModel>
    ) : StoreListState() {
        val message: Int
            get() = title
        val errorImageResId: Int
            get() = icon
        val stores: List<StoreInfoItemModel>
            get() = storeList
    }
}
