/*
 * Inventory lookup contract: store numbers, skus and an optional zip code go in, and the wrapped
 * availability reply comes out.
 */
package com.landelin.repositories.inventory.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.inventory.model.ProductAvailabilityResponse

interface ProductAvailabilityService {
    suspend fun getInventory(
        locationIds: List<Int>,
        skuIds: List<String>,
        zipCode: String? = null,
    ): APIResponse<ProductAvailabilityResponse>
}
