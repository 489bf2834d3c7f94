/*
 * Remote config flags read from the show_in_checkout and show_in_cart JSON keys; constructor
 * defaults are false.
 */
package com.landelin.core.remote_config.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EstimatedPointsFeature(
    @SerializedName("show_in_checkout")
    val checkout: Boolean? = false,
    @SerializedName("show_in_cart")
    val cart: Boolean? = false,
)
