package com.landelin.repositories.inventory.repository

import com.landelin.repositories.inventory.model.InventoryState

interface ProductAvailabilityRepository {
    /**
     * Inventory of [skuIds] at store [locationId] (ship-from network only when null), with
     * same-day quantities to [deliveryZipcode] (the saved zip code when null).
     */
    suspend fun getInventory(locationId: Int?, skuIds: List<String>, deliveryZipcode: String?): InventoryState

    /** The same check as [getInventory]. */
    suspend fun checkInventory(locationId: Int?, skuIds: List<String>, deliveryZipcode: String?): InventoryState
}
