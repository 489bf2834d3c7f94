package com.landelin.repositories.utils

/**
 * Tiers match getBoplInventoryStatus: 10 or more, 5 to 9, 1 to 4, otherwise unavailable.
 */
enum class BoplInventoryStatus {
    AvailableForBopl,
    AvailableForBoplLimitedQuantity,
    AvailableForBoplLowQuantity,
    UnAvailable,
    // Statuses the store locator's inventory rows also name.
    OutOfStockExtendedOutOfStock,
    OutOfStockInventoryAvailable,
    OnlyExtendedOutOfStockInventoryAvailable,
    Unknown,
}
