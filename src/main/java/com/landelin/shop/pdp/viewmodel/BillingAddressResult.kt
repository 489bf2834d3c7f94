/*
 * Closed set of billing address outcomes: success, failure with title, message and action label,
 * verification failure with the address text, and a same-as-billing flag.
 */
package com.landelin.shop.pdp.viewmodel

sealed interface BillingAddressResult {

    object AddressSubmissionSuccess : BillingAddressResult
    data class AddressSubmissionFailed(val title: String, val message: String, val actionLabel : String) : BillingAddressResult

    data class AddressVerificationFailed(val avsFailedAddress: String) : BillingAddressResult

    data class IsSameAsBillingAddress(val isSameAsBillingAddress: Boolean) : BillingAddressResult
}
