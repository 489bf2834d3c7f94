package com.landelin.repositories.utils

/**
 * Each channel splits into three tiers: 10 or more, 5 to 9, and 1 to 4.
 */
enum class StoreInventoryStatus {
    StoreClosed,
    Unavailable,
    InStorePurchaseOnly,
    InStorePurchaseOnlyLimitedInventory,
    InStorePurchaseOnlyLowInventory,
    CurbsideOnly,
    CurbsideOnlyLimitedInventory,
    CurbsideOnlyLowInventory,
    AvailableForBopis,
    AvailableForBopisLimitedQuantity,
    AvailableForBopisLowQuantity,
    Unknown,
}
