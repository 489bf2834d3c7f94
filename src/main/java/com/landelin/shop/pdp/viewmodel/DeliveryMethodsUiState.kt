/*
 * Holds the delivery-method section's display state as one immutable value. Every field has a
 * default, so DeliveryMethodsUiState() gives no tiles, zero quantity and every visibility flag
 * false.
 */
package com.landelin.shop.pdp.viewmodel

import com.landelin.reusuableui.model.SameDayDeliveryRowModel
import com.landelin.shop.pdp.model.PickUpDeliveryMethodTileData
import com.landelin.shop.pdp.model.ShipToMeDeliveryMethodTileData

data class DeliveryMethodsUiState(
    val selectedDeliveryMethod: String = "",
    val shipToMeTileInfo: ShipToMeDeliveryMethodTileData? = null,
    val pickUpTileInfo: PickUpDeliveryMethodTileData? = null,
    val maxAvailableQuantityForProduct: Int = 0,
    val sameDayDeliveryRowModel: SameDayDeliveryRowModel? = null,
    val pickUpOptionVisible: Boolean = false,
    val sameDayOptionVisible: Boolean = false,
    val showPickUpDividerForGoldProduct: Boolean = false,
)
