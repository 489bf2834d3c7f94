package com.landelin.repositories.model.storelocatormodel

import android.os.Parcelable
import com.landelin.repositories.utils.BoplInventoryStatus
import com.landelin.repositories.utils.StoreInventoryStatus
import kotlinx.parcelize.Parcelize

/**
 * Inventory of one product at a store. [availableToShipQuantity] is the pick-up (BOPIS) quantity,
 * [boplQuantity] the pick-up-later quantity.
 */
@Parcelize
data class StoreProductInventoryInfo(
    val storeNumber: String?,
    val inStoreQuantity: Int,
    val availableToShipQuantity: Int,
    val boplQuantity: Int,
    val inStoreStatus: StoreInventoryStatus,
    val boplStatus: BoplInventoryStatus,
) : Parcelable {
    val quantityAvailableForInStore: Int
        get() = inStoreQuantity
    val quantityAvailableForBopis: Int
        get() = availableToShipQuantity
    val quantityAvailableForBopl: Int
        get() = boplQuantity
    val storeInventoryStatus: StoreInventoryStatus
        get() = inStoreStatus
    /** The SKU this entry counts: both inventory mappers of StoreRepositoryImp put the SKU id in [storeNumber]. */
    val sku: String?
        get() = storeNumber
}
