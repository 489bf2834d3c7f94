/*
 * Groups three optional address details that Gson maps from the JSON keys SHIPPING, BILLING and
 * SHIPPINGBILLING, and any of them may be null.
 */
package com.landelin.repositories.moderncheckout.model.domain

import com.google.gson.annotations.SerializedName

data class ModernAddresses(
    @SerializedName("SHIPPING")
    var shippingAddress: ModernAddressDetail?,
    @SerializedName("BILLING")
    var billingAddress: ModernAddressDetail?,
    @SerializedName("SHIPPINGBILLING")
    var shippingBillingAddress: ModernAddressDetail?,
) {


}
