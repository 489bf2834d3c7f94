/*
 * Lists the four shapes an address request can take: one address for both roles, separate billing
 * and shipping addresses, or billing alone or shipping alone.
 */
package com.landelin.repositories.moderncheckout.model.domain

sealed class ModernAddressRequestType {
    /**
     * isRequiredAddressCompletion defaults to true here and in DifferentRequest; the billing-only
     * and shipping-only variants have no such flag.
     */
    data class SameRequest(
        val billingAndShippingAddressRequest: ModernAddressRequest,
        val isRequiredAddressCompletion: Boolean = true,
    ) : ModernAddressRequestType()

    data class DifferentRequest(
        val billingAddressRequest: ModernAddressRequest,
        val shippingAddressRequest: ModernAddressRequest,
        val isRequiredAddressCompletion: Boolean = true,
    ) : ModernAddressRequestType()

    data class BillingRequest(
        val billingAddressRequest: ModernAddressRequest,
    ) : ModernAddressRequestType()

    data class ShippingRequest(
        val shippingAddressRequest: ModernAddressRequest,
    ) : ModernAddressRequestType()
}
