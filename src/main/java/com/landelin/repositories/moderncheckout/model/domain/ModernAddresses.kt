package com.landelin.repositories.moderncheckout.model.domain

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields from the SHIPPING, BILLING and SHIPPINGBILLING keys. A missing key
 * leaves its field null.
 */
data class ModernAddresses(
    @SerializedName("SHIPPING")
    private var shippingAddress: ModernAddressDetail?,
    @SerializedName("BILLING")
    private var billingAddress: ModernAddressDetail?,
    @SerializedName("SHIPPINGBILLING")
    private var shippingBillingAddress: ModernAddressDetail?,
) {
    fun getBillingAddress(): ModernAddressDetail? = billingAddress

    fun getShippingAddress(): ModernAddressDetail? = shippingAddress

    fun getShippingBillingAddress(): ModernAddressDetail? = shippingBillingAddress
}
