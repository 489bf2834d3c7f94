/*
 * Maps the same day delivery switch and its product filter switch, both false by default.
 */
package com.landelin.core.remote_config.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SameDayDeliveryFeature(
    val enabled: Boolean? = false,
    @SerializedName("product_filter_enabled") val productFilterEnabled: Boolean? = false
)
