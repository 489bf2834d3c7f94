package com.landelin.repositories.model.storelocatormodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Opening hours of one day. 00:00 to 00:00 stands for a day without hours.
 */
@Parcelize
data class StoreHours(
    val openingTime: TimeOfDay,
    val closingTime: TimeOfDay,
) : Parcelable
