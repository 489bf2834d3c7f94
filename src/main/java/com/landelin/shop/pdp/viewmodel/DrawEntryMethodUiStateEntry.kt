/*
 * Models UI state for the two ways a draw entry can be fulfilled: in-store pickup, which may carry
 * a StoreModel, or shipping to home.
 */
package com.landelin.shop.pdp.viewmodel

import com.landelin.repositories.model.storelocatormodel.StoreModel

sealed class DrawEntryMethodUiStateEntry {
    data class InStore(
        val entryTitle: String = "Pickup in Robinson",
        val entrySubTitle: String? = "Sep 12 | 10:00 AM - 11:30 AM ET",
        val showTappableAction: Boolean = true,
        val actionText: String? = "Store Details",
        val fulfilmentTestTag: String = "",
        val storeModel: StoreModel? = null
    ) : DrawEntryMethodUiStateEntry()
    /**
     * Unlike InStore, the title and test tag must be supplied here, and there is no action text or
     * store.
     */
    data class ShipToHome(
        val entryTitle: String,
        val entrySubTitle: String? = null,
        val showTappableAction: Boolean = false,
        val fulfilmentTestTag: String,
    ) : DrawEntryMethodUiStateEntry()
}
