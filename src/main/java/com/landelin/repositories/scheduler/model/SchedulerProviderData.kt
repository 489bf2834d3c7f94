package com.landelin.repositories.scheduler.model

import androidx.annotation.Keep

/**
 * Body of the pros call: the providers who perform a store service.
 */
@Keep
data class SchedulerProviderData(
    val storeServiceId: String? = null,
    val servicePros: List<SchedulerServicePro>? = null,
)

@Keep
data class SchedulerServicePro(
    val id: String? = null,
    val name: String? = null,
    val isSelected: Boolean = false,
)
