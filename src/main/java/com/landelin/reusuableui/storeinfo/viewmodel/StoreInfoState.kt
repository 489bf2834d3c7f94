package com.landelin.reusuableui.storeinfo.viewmodel

import com.landelin.reusuableui.model.MapInfo
import com.landelin.repositories.model.storelocatormodel.Weekday

/** What the store-info screen draws: nothing until the selected store is [Ready]. */
sealed class StoreInfoState {

    data class Ready(
        val hours: Map<Weekday, String>,
        val streetAddressLine1: String,
        val streetAddressLine2: String?,
        val fullAddress: String,
        val phone: String,
        val mapInfo: MapInfo,
        val chainTitle: String,
        val isOutreach: Boolean,
        val isAccountStoreInfo: Boolean,
        val curbsideHours: Map<Weekday, String>
    ) : StoreInfoState() {
        /** Shown inside another screen (no app bar of its own). */
        val isEmbedded: Boolean get() = isOutreach
        val storeName: String get() = chainTitle
        /** Opened from the account's "my store": the store may be changed from here. */
        val canChangeStore: Boolean get() = isAccountStoreInfo
        /** Street lines the store is found at: the first, then the second when it is given. */
        val address: String
            get() = if (streetAddressLine2.isNullOrBlank()) streetAddressLine1 else "$streetAddressLine1, $streetAddressLine2"
        val cityStateZip: String get() = fullAddress
        val storeHours: Map<Weekday, String> get() = hours
        val secondaryHours: Map<Weekday, String> get() = curbsideHours
    }
}
