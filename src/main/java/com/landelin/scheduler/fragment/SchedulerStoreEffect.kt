/*
 * Describes the one-off actions for store-service items: a click on an item carries the item with
 * its store, and a click on store details carries only the store.
 */
package com.landelin.scheduler.fragment

import com.landelin.repositories.model.storelocatormodel.StoreModel
import com.landelin.repositories.scheduler.model.SchedulerStoreServiceItem

sealed interface SchedulerStoreEffect {
    data class OnItemClicked(
        val storeServiceItem: SchedulerStoreServiceItem,
        val storeInfo: StoreModel): SchedulerStoreEffect
    data class OnStoreDetailsClick(val storeInfo: StoreModel): SchedulerStoreEffect
}
