/*
 * Holds up to three address records, read from the JSON keys SHIPPING, BILLING and
 * SHIPPINGBILLING.
 */
package com.landelin.repositories.moderncheckout.model.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A key missing from the JSON leaves its property null.
 */
@Keep
data class ModernAddressesDTO(
    @SerializedName("SHIPPING")
    var shippingAddress: ModernAddressDetailDTO?,
    @SerializedName("BILLING")
    var billingAddress: ModernAddressDetailDTO?,
    @SerializedName("SHIPPINGBILLING")
    var shippingBillingAddress: ModernAddressDetailDTO?
)
