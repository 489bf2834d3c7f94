package com.landelin.repositories.checkout.model.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The checkout's addresses by role. shippingBillingAddress is set when one address serves both.
 */
@Keep
data class CheckoutAddresses(
    @SerializedName("SHIPPING")
    val shippingAddress: AddressDetail?,
    @SerializedName("BILLING")
    val billingAddress: AddressDetail?,
    @SerializedName("SHIPPINGBILLING")
    val shippingBillingAddress: AddressDetail?,
)
