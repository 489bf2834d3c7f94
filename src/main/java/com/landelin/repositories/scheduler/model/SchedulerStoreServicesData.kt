package com.landelin.repositories.scheduler.model

/**
 * The services of a store ready for display: [description] holds one line per service.
 */
data class SchedulerStoreServicesData(
    val description: String,
    val services: List<SchedulerStoreServiceItem>,
    val title: String = "",
)
