package com.landelin.account.store

import com.landelin.repositories.model.storelocatormodel.StoreModel

/** What the "My store" tab hosts: the locator when no store is chosen, otherwise that store's info. */
sealed class StoreLayerEvent {
    object NoStoreSet : StoreLayerEvent()
    data class UserStoreSet(val storeInfo: StoreModel) : StoreLayerEvent()
}
