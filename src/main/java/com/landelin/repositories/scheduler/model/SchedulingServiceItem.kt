package com.landelin.repositories.scheduler.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * A choice offered on the detail screen: a service, or a pro for a service that requires one.
 */
@Keep
@Parcelize
data class SchedulingServiceItem(
    val serviceName: String?,
    val serviceId: String?,
    val storeServiceId: String?,
    var isSelected: Boolean,
) : Parcelable
