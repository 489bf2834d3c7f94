package com.landelin.repositories.scheduler.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * One service family offered at a store, as listed by the service families call.
 */
@Keep
@Parcelize
data class SchedulerStoreServiceItem(
    val id: String? = null,
    val name: String? = null,
    val title: String? = null,
    val description: String? = null,
    val thumbnail: String? = null,
) : Parcelable
