package com.landelin.repositories.model.storelocatormodel

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Stores selected for a reservation.
 */
@Keep
@Parcelize
data class ReservationSelectedStoresList(
    val stores: List<StoreModel>
) : Parcelable
