package com.landelin.repositories.scheduler.model

import androidx.annotation.Keep

/**
 * Body of the service families call for one store.
 */
@Keep
data class SchedulerStoreServicesModel(
    val title: String? = null,
    val items: List<SchedulerStoreServiceItem>? = null,
)
