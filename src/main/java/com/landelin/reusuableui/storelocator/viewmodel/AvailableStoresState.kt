/*
 * Three-way result of the nearby-store lookup. It starts as Unknown before any lookup finishes.
 */
package com.landelin.reusuableui.storelocator.viewmodel

sealed interface AvailableStoresState {

    data object Unknown: AvailableStoresState

    data object HasAvailableStores: AvailableStoresState

    data object HasNoAvailableStores: AvailableStoresState

}
