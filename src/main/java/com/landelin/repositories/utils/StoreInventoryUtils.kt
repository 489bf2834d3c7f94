/*
 * Maps a store's operational status and its store, bopis and curbside quantities to a
 * StoreInventoryStatus, and one quantity to a BoplInventoryStatus. Both use the same tiers: 10 or
 * more is full availability, 5 to 9 limited, 1 to 4 low, and anything lower is unavailable.
 */
package com.landelin.repositories.utils

import com.landelin.repositories.model.storelocatormodel.StoreOperationalStatus

class StoreInventoryUtils {
    companion object {
        fun getStoreInventoryStatus(
            storeOperationalStatus: StoreOperationalStatus,
            storeInentoryQuantity: Int,
            bopisInventoryQuantity: Int,
            curbsideInventoryQuantity: Int
        ): StoreInventoryStatus {
            return when (storeOperationalStatus) {
                // Fully closed and ship-from-store-only stores count as closed before any quantity
                // is checked.
                StoreOperationalStatus.FullyClosed, StoreOperationalStatus.ShipFromStoreOnly -> StoreInventoryStatus.StoreClosed
                else -> {
                    when {
                        // With no store stock and no bopis stock the result is Unavailable, even
                        // if the curbside quantity is positive.
                        storeInentoryQuantity == 0 && bopisInventoryQuantity == 0 -> StoreInventoryStatus.Unavailable
                        storeOperationalStatus == StoreOperationalStatus.Unknown -> StoreInventoryStatus.Unavailable
                        else -> {
                            when {
                                // The store quantity sets the tier only when curbside and bopis
                                // are both zero, e.g. 12 gives InStorePurchaseOnly and 7 gives the
                                // limited tier.
                                curbsideInventoryQuantity == 0 && bopisInventoryQuantity == 0 -> {
                                    when {
                                        storeInentoryQuantity >= 10 -> StoreInventoryStatus.InStorePurchaseOnly
                                        (5..9).contains(storeInentoryQuantity) -> StoreInventoryStatus.InStorePurchaseOnlyLimitedInventory
                                        (1..4).contains(storeInentoryQuantity) -> StoreInventoryStatus.InStorePurchaseOnlyLowInventory
                                        else -> StoreInventoryStatus.Unavailable
                                    }
                                }

                                // BopisOnly stores get the curbside statuses, but the tier comes
                                // from the bopis quantity.
                                storeOperationalStatus == StoreOperationalStatus.BopisOnly -> {
                                    when {
                                        bopisInventoryQuantity >= 10 -> StoreInventoryStatus.CurbsideOnly
                                        (5..9).contains(bopisInventoryQuantity) -> StoreInventoryStatus.CurbsideOnlyLimitedInventory
                                        (1..4).contains(bopisInventoryQuantity) -> StoreInventoryStatus.CurbsideOnlyLowInventory
                                        else -> StoreInventoryStatus.Unavailable
                                    }
                                }

                                else -> {
                                    // Store 3, bopis 0 and curbside 2 pass the checks above and
                                    // still end here as Unavailable.
                                    when {
                                        bopisInventoryQuantity >= 10 -> StoreInventoryStatus.AvailableForBopis
                                        (5..9).contains(bopisInventoryQuantity) -> StoreInventoryStatus.AvailableForBopisLimitedQuantity
                                        (1..4).contains(bopisInventoryQuantity) -> StoreInventoryStatus.AvailableForBopisLowQuantity
                                        else -> StoreInventoryStatus.Unavailable
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Returns only four of the eight BoplInventoryStatus values; zero or a negative quantity
         * gives UnAvailable.
         */
        fun getBoplInventoryStatus(inventoryQuantity: Int): BoplInventoryStatus {
            return when {
                inventoryQuantity >= 10 -> BoplInventoryStatus.AvailableForBopl
                (5..9).contains(inventoryQuantity) -> BoplInventoryStatus.AvailableForBoplLimitedQuantity
                (1..4).contains(inventoryQuantity) -> BoplInventoryStatus.AvailableForBoplLowQuantity
                else -> BoplInventoryStatus.UnAvailable

            }
        }
    }
}
