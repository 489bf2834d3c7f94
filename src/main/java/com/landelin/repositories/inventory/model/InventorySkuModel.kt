package com.landelin.repositories.inventory.model

import androidx.annotation.Keep

/**
 * Inventory of the skus asked for: one entry per sku and location. Quantities arrive as decimal
 * strings; a missing or non-numeric one counts as 0.
 */
@Keep
data class InventorySkuModel(
    val availableStoreInfo: List<AvailableStoreInfo>? = null,
) {
    private fun entriesOf(skuId: String) = availableStoreInfo.orEmpty().filter { it.skuId == skuId }

    /** How many of the sku can be delivered the same day (largest over the entries). */
    fun getSameDayAvailableCount(skuId: String): Int =
        entriesOf(skuId).maxOfOrNull { it.sameDayDeliveryQuantity?.toIntOrNull() ?: 0 } ?: 0

    /** True when some entry of the sku is same-day eligible. */
    fun isSkuEligibleForSameDay(skuId: String): Boolean =
        entriesOf(skuId).any { it.sameDayDeliveryEligible == true }

    /** How many of the sku can be shipped (largest over the entries). */
    fun getProductAvailableToShipCount(skuId: String): Int =
        entriesOf(skuId).maxOfOrNull { it.availableToShipQuantity?.toIntOrNull() ?: 0 } ?: 0
}

/**
 * Stock of one sku: in store at [location] (null for the ship-from network), available to ship,
 * buy-online-pick-up-later (bopl), and same-day delivery to the zip code asked for.
 */
@Keep
data class AvailableStoreInfo(
    val skuId: String? = null,
    val location: String? = null,
    val inStoreAvailabilityQuantity: String? = null,
    val availableToShipQuantity: String? = null,
    val boplQuantity: String? = null,
    val sameDayDeliveryQuantity: String? = null,
    val sameDayDeliveryEligible: Boolean? = null,
)
