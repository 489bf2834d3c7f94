/*
 * Outcome of submitting a shipping address: failed verification with the address, submission
 * failure with dialog text, or success.
 */
package com.landelin.shop.pdp.viewmodel

sealed interface ShippingAddressResult {
    data class AddressVerificationFailed(
        val avsFailedAddress: String,
    ) : ShippingAddressResult

    data class AddressSubmissionFailed(
        val title: String,
        val message: String,
        val actionLabel: String,
    ) : ShippingAddressResult

    object AddressSubmissionSuccess : ShippingAddressResult
}
