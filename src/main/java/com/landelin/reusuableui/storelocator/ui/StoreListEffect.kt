/*
 * Defines the events the store list UI sends to its host: view or select a store, refresh the
 * selection, request location permission, or search.
 */
package com.landelin.reusuableui.storelocator.ui

import com.landelin.repositories.model.storelocatormodel.StoreInfoItemModel.StoreItem

sealed interface StoreListEffect {

    data class OnViewStoreInfo(
        val storeInfo: StoreItem
    ) : StoreListEffect

    data class OnStoreSelected(val storeInfo: StoreItem) : StoreListEffect
    object OnUpdateStoreSelection : StoreListEffect

    object OnLocationPermissionRequested : StoreListEffect
    /**
     * When StoreLayerSearchWidget emits this, zipcode is always exactly five characters long.
     */
    data class OnSearchRequested(val zipcode: String) : StoreListEffect
}
