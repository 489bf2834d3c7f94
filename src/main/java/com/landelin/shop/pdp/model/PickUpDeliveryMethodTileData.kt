/*
 * Immutable display values for a store pickup delivery tile, each with a default so it can be
 * built without arguments.
 */
package com.landelin.shop.pdp.model

import com.landelin.shop.R

data class PickUpDeliveryMethodTileData(
    val title: String = "Pick up in store",
    val subTitle: String = "Limited Inventory",
    val descriptionText: String = "Also available at 16 nearby stores",
    val enabled: Boolean = false,
    val subTitleTextColor : Int = R.color.magic_dull_gold,

    val storeSelectionActionText : String = "Select Store"
) {
}
