package com.landelin.core.remote_config.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The "estimated_delivery_date" group of the feature flags.
 */
@Keep
data class EstimatedDeliveryDateModel(
    @SerializedName("show_in_pdp")
    val showInPdp: Boolean? = false,
    @SerializedName("show_in_cart")
    val showInCart: Boolean? = false,
    @SerializedName("show_in_checkout")
    val showInCheckout: Boolean? = false,
)
