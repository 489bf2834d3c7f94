package com.landelin.core.remote_config.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The "payment_options" group of the feature flags. Every flag defaults to false.
 */
@Keep
data class PaymentFlagsModel(
    @SerializedName("paypal_on_checkout_enabled")
    val paypalOnCheckOutEnabled: Boolean? = false,
    @SerializedName("paypal_on_cart_enabled")
    val paypalOnCartEnabled: Boolean? = false,
    @SerializedName("saved_payments_enabled")
    val savedPaymentsEnabled: Boolean? = false,
    @SerializedName("saved_payments_require_cvv")
    val savedPaymentsRequireCvv: Boolean? = false,
)
