/*
 * Outcomes of submitting a draw entry shipping address, as sealed cases: success, a
 * same-as-billing flag, failure text for an error prompt with an action, or a failed verification.
 */
package com.landelin.shop.pdp.viewmodel

sealed interface DrawEntryShippingAddressResult {
    data object AddressSubmissionSuccess : DrawEntryShippingAddressResult
    data class IsSameAsDrawEntryBillingAddress(
        val isSameAsBillingAddress: Boolean
    ) : DrawEntryShippingAddressResult
    data class AddressSubmissionFailed(
        val title: String,
        val message: String,
        val actionLabel: String
    ) : DrawEntryShippingAddressResult
    data class AddressVerificationFailed(
        val avsFailedAddress: String
    ) : DrawEntryShippingAddressResult
}
