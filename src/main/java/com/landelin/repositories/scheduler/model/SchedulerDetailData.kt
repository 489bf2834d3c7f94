package com.landelin.repositories.scheduler.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.landelin.repositories.scheduler.enum_.SchedulingServiceType
import kotlinx.parcelize.Parcelize

/**
 * Body of the services call of a service family; the repository fills [schedulingServiceItems]
 * and [serviceType].
 */
@Keep
@Parcelize
data class SchedulerDetailData(
    val schedulingServices: List<SchedulerServiceDetail>? = null,
    val schedulingServiceItems: List<SchedulingServiceItem>? = null,
    val serviceType: SchedulingServiceType = SchedulingServiceType.NONE,
) : Parcelable
