/*
 * Inventory reply wrapper; the repository treats a missing productSkuData as an error.
 */
package com.landelin.repositories.inventory.model

import androidx.annotation.Keep

@Keep
data class ProductAvailabilityResponse(
    val productSkuData: InventorySkuModel? = null,
)
