/*
 * Gson maps the remote key tile_fulfillment_buttons_enabled to a nullable flag for tile
 * fulfillment buttons.
 */
package com.landelin.core.remote_config.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FulfillmentButtonsConfigModel(
    @SerializedName("tile_fulfillment_buttons_enabled")
    val isTileFulfillmentButtonsEnable : Boolean?
)
