/*
 * Closed set of effects the store-info screen handles once each; the data classes carry what the
 * action needs, such as the dial URI, the map query with its error text, or the picked store.
 */
package com.landelin.reusuableui.storeinfo.viewmodel

import com.landelin.repositories.model.storelocatormodel.StoreModel

/** One-time actions of the store-info screen, delivered wrapped in an EventWrapper. */
sealed class StoreInfoSideEffect {
    object OnNavigateUp : StoreInfoSideEffect()
    data class OnCallStore(val phoneUri: String) : StoreInfoSideEffect()
    data class OnNavigateToStore(val query: String, val errorMessage: String) : StoreInfoSideEffect()
    data class OnStoreSelected(val store: StoreModel) : StoreInfoSideEffect()
    data class OnError(val message: String) : StoreInfoSideEffect()
    object OnSearch : StoreInfoSideEffect()
}
