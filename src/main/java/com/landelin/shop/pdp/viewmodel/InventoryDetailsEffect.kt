/*
 * Inventory lookup outcome: a found SKU model with a same-day delivery flag that defaults to
 * false, no inventory, or failure.
 */
package com.landelin.shop.pdp.viewmodel

import com.landelin.repositories.inventory.model.InventorySkuModel

sealed interface InventoryDetailsEffect {
    data class InventorySuccess(
        val inventorySkuModel: InventorySkuModel,
        val isSameDayDeliveryEnabled: Boolean = false
    ) : InventoryDetailsEffect

    object NoInventory : InventoryDetailsEffect

    object InventoryFailure : InventoryDetailsEffect
}
