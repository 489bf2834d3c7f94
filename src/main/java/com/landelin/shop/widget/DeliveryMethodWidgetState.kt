/*
 * Snapshot the tile-mode delivery section renders: quantity limit, tile list, helper state.
 */
package com.landelin.shop.widget

data class DeliveryMethodWidgetState(
    val maxAvailableQuantityForProduct: Int,
    val deliveryMethodListWidgetState: List<DeliveryMethodTileWidgetState>,
    val deliveryMethodHelperWidgetState: DeliveryMethodHelperWidgetState
)
