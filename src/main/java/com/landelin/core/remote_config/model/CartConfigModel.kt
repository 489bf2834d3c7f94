package com.landelin.core.remote_config.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Parsed from the cart_config_v3 parameter. A missing version leaves null, and the checkout
 * headers then fall back to their own default.
 */
@Keep
data class CartConfigModel(
    @SerializedName("cart_api_header_version")
    val cartApiHeaderVersion: String? = null,
)
