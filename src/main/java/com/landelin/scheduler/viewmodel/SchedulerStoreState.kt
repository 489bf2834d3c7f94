package com.landelin.scheduler.viewmodel

import com.landelin.repositories.model.storelocatormodel.StoreModel
import com.landelin.repositories.scheduler.model.SchedulerStoreServicesData

/**
 * Sealed class to model UI states related to store services selection,
 * encapsulating store details.
 */
sealed class SchedulerStoreState {

    /** Represents an in-progress operation such as loading or network request. */
    object Loading : SchedulerStoreState()

    /**
     * Represents a successful state where the store detail and
     * corresponding services are available.
     *
     * @param storeModel Contains information about the selected store.
     * @param schedulerStoreServicesData Contains services available for the selected store.
     */
    data class StoreServiceReady(
        val storeModel: StoreModel,
        val schedulerStoreServicesData: SchedulerStoreServicesData,
    ) : SchedulerStoreState()

    /** Represents a failure to load store information. */
    object StoreDetailFailure : SchedulerStoreState()

    /** Represents a failure to load services for the store. */
    object StoreServiceFailure : SchedulerStoreState()

    /**
     * Represents a state when no services are available for a selected store.
     *
     * @param storeModel Contains information about the selected store.
     */
    data class NoStoreServiceAvailable(val storeModel: StoreModel) : SchedulerStoreState()
}
