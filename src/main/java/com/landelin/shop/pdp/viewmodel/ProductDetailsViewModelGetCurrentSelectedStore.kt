/*
 * Stores the selected store's first emission in the view model's selectedStore property.
 */
package com.landelin.shop.pdp.viewmodel

import kotlinx.coroutines.flow.first

internal suspend fun ProductDetailsViewModel.runGetCurrentSelectedStore() {
    selectedStore = storeRepository.getSelectedStore().first()
}
