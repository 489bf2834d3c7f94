/*
 * Result of the scheduling store search: no stores found, the stores as locator items, no network,
 * or a failed call.
 */
package com.landelin.repositories.scheduler.model

import com.landelin.repositories.model.storelocatormodel.StoreInfoItemModel

sealed class SchedulerStoresState {
    object OnNoStoresFound : SchedulerStoresState()
    data class StoreData(val stores: List<StoreInfoItemModel>) : SchedulerStoresState()
    object NoNetwork : SchedulerStoresState()
    object ServiceFailure : SchedulerStoresState()
}
