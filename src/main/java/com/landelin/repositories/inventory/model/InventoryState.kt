/*
 * Outcome of an inventory lookup: the parsed sku data, or a failure.
 */
package com.landelin.repositories.inventory.model

sealed interface InventoryState {
    data class InventorySuccess(val inventory: InventorySkuModel) : InventoryState

    data object InventoryApiError : InventoryState
}
