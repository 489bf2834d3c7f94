/*
 * The result of loading one store's details: either the store, or a failed service call.
 */
package com.landelin.repositories.model.storelocatormodel

sealed class StoreDetailState {
    data class StoreDetail(val store: StoreModel) : StoreDetailState() {
        val storeModel: StoreModel
            get() = store
    }

    object ServiceFailure : StoreDetailState()
}
