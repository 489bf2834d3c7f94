package com.landelin.shop.widget

/**
 * The ui state for the [DeliveryMethodHelperWidget]
 * [currentZipCode] — the zip code to display in the helper text
 * [deliveryMethodSelected] — the [DeliveryMethodTile] currently selected. any of: [ship, sameDay, storePickup]
 *
 */
data class DeliveryMethodHelperWidgetState(
    val currentZipCode: String = "",
    val deliveryMethodSelected: DeliveryMethodTile? = null,
    val isVisible: Boolean = false,
    val colorInventoryText: Int? = null,
    val header: String = "",
    val productInventory: String = "",
    val detail: String = "",
    val helperAction: String = "",
)
