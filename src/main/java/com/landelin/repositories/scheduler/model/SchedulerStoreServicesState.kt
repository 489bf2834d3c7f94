/*
 * Result of loading a store's service families: none offered, services ready for display, or a
 * failed call.
 */
package com.landelin.repositories.scheduler.model

sealed class SchedulerStoreServicesState {
    object NoStoreServiceAvailable : SchedulerStoreServicesState()
    data class StoreServicesData(val services: SchedulerStoreServicesData) : SchedulerStoreServicesState()
    object ServiceFailure : SchedulerStoreServicesState()
}
