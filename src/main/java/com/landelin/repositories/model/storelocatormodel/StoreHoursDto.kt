package com.landelin.repositories.model.storelocatormodel

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Hours per weekday as the server sends them: "HHmm-HHmm", e.g. "0930-2100".
 */
@Keep
@Parcelize
data class StoreHoursDto(
    val sunday: String? = null,
    val monday: String? = null,
    val tuesday: String? = null,
    val wednesday: String? = null,
    val thursday: String? = null,
    val friday: String? = null,
    val saturday: String? = null,
) : Parcelable
