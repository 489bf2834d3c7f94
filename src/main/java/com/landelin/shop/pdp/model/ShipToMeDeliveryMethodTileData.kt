/*
 * Display values for a ship-to-me delivery tile; the subtitle, its color resource and enabled must
 * be given, while date text and state have defaults.
 */
package com.landelin.shop.pdp.model

import androidx.annotation.ColorRes
import androidx.annotation.Keep
import com.landelin.repositories.pdp.enums.DeliveryStateEnum

@Keep
data class ShipToMeDeliveryMethodTileData(
    val subTitle: String,
    @ColorRes val subTitleTextColor :Int,
    val estimatedDeliveryDateText : String = "",
    val state: DeliveryStateEnum = DeliveryStateEnum.DISABLED,
    val enabled : Boolean
) {
}
