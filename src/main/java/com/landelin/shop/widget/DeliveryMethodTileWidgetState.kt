/*
 * Holds the display data for one delivery method tile and derives its label string resource from
 * which tile kind it is; every field has a default, so a blank state can be built with no
 * arguments.
 */
package com.landelin.shop.widget

import com.landelin.shop.R
import com.landelin.shop.pdp.widget.DeliveryMethodAction

data class DeliveryMethodTileWidgetState(
    val action: DeliveryMethodAction? = null,
    val isAvailable: Boolean = false,
    val isSelected: Boolean = false,
    val isEmpty: Boolean = false,
    val title: String = "",
    val subtitle: String = "",
    val deliveryMethodTile: DeliveryMethodTile? = null,
    val isInventoryAvailable: Boolean = false,
    val quantityAvailable: Int? = null
) {
    /**
     * Computed in the constructor, so copy() recomputes it. A null tile, or any tile not matched
     * below, gives 0, which is not a valid string resource id.
     */
    val labelResId: Int = when (deliveryMethodTile) {
        DeliveryMethodTile.StorePickup -> R.string.shop_delivery_method_store_pickup
        DeliveryMethodTile.SameDay -> R.string.shop_one_hour_pickup
        DeliveryMethodTile.Ship -> R.string.shop_delivery_method_ship
        else -> 0
    }
}
