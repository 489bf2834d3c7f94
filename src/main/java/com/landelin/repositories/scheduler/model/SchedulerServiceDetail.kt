package com.landelin.repositories.scheduler.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * A bookable service of a service family at a store.
 */
@Keep
@Parcelize
data class SchedulerServiceDetail(
    val serviceId: String? = null,
    val serviceName: String? = null,
    val storeServiceId: String? = null,
    val requiresPro: Boolean = false,
    val servicePrice: String? = null,
    val whatToBring: String? = null,
    val cancellationPeriod: String? = null,
    val questions: List<SchedulerQuestionData>? = null,
    val isSelected: Boolean = false,
) : Parcelable
