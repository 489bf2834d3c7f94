/*
 * Closed set of events for the reservation store list, so a `when` over them can be exhaustive
 * with no else branch.
 */
package com.landelin.reusuableui.storelocator.ui

import com.landelin.repositories.model.storelocatormodel.StoreInfoItemModel

sealed interface ReservationStoreListEvent {
  data object OnGoBack : ReservationStoreListEvent

  data class OnViewStoreInfo(val storeInfo: StoreInfoItemModel) : ReservationStoreListEvent

  /**
   * Carries the chosen stores as a list; `OnUpdateSelectedStores` carries no data.
   */
  data class OnStoresSelected(val storeInfoList: List<StoreInfoItemModel>) :
    ReservationStoreListEvent

  data object OnUpdateSelectedStores : ReservationStoreListEvent

  data object OnLocationPermissionRequested : ReservationStoreListEvent
}
