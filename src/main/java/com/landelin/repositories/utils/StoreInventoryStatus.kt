/*
 * Lists store availability statuses. getStoreInventoryStatus returns only eleven of them:
 * StoreClosed, Unavailable and three tiers each of in-store, curbside and bopis availability;
 * Unknown and the entries after it come from elsewhere.
 */
package com.landelin.repositories.utils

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
    // Statuses the store locator's inventory rows also name.
    StoreCloseForTheDay,
    OutOfStockBopisAvailable,
    OutOfStockBopisExtendedOutOfStockUnAvailable,
    OutOfStockNotAvailable,
    InStoreOutOfStockWithLesserQty,
    InStoreAndOutOfStockBopisOnly,
    InStoreOutOfStockButExtendedOutOfStock,
    InStoreOutOfStockButBopisWithLesserQty,
    InStoreAndInStockExtendedBopisAvailable,
    InStockButBopisWithLesserQty,
    InStockWithLesserQty,
}
