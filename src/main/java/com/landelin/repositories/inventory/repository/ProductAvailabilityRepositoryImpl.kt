/*
 * Chooses a zip code for same-day quantities and turns the optional store into a list. It then
 * calls the inventory service and maps the reply to InventoryState; checkInventory only forwards
 * to getInventory.
 */
package com.landelin.repositories.inventory.repository

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.inventory.model.InventoryState
import com.landelin.repositories.inventory.service.ProductAvailabilityService
import com.landelin.repositories.zipcode.DeliveryZipcodeRepository
import kotlinx.coroutines.flow.firstOrNull

/**
 * Same-day quantities are asked for only when same-day delivery is on; the zip code given wins
 * over the saved one.
 */
class ProductAvailabilityRepositoryImpl(
    private val productAvailabilityService: ProductAvailabilityService,
    private val featureFlagRepository: FeatureFlagRepository,
    private val deliveryZipcodeRepository: DeliveryZipcodeRepository,
) : ProductAvailabilityRepository {

    override suspend fun getInventory(locationId: Int?, skuIds: List<String>, deliveryZipcode: String?): InventoryState {
        val zipCode = if (featureFlagRepository.isSameDayDeliveryEnabled()) {
            // An empty zip code counts as absent and falls back to the saved one. firstOrNull
            // suspends until the flow's first value and gives null if the flow completes without
            // one.
            deliveryZipcode?.takeIf { it.isNotEmpty() } ?: deliveryZipcodeRepository.getZipcodeFlow().firstOrNull()
        } else {
            null
        }
        // listOfNotNull turns a store into a one-item list and null into an empty list; the
        // service leaves locations out of the query for an empty list. For example, 123 gives
        // [123].
        val response = productAvailabilityService.getInventory(listOfNotNull(locationId), skuIds, zipCode)
        // A failure reply, a null body and a body without productSkuData all end as
        // InventoryApiError.
        val inventory = (response as? APIResponse.Success)?.data?.productSkuData
        return if (inventory != null) InventoryState.InventorySuccess(inventory) else InventoryState.InventoryApiError
    }

    override suspend fun checkInventory(locationId: Int?, skuIds: List<String>, deliveryZipcode: String?): InventoryState =
        getInventory(locationId, skuIds, deliveryZipcode)
}
