/*
 * Immutable snapshot of address form values; aptSuite and addressId may be null, unlike their
 * MutableState counterparts in AddressFormData.
 */
package com.landelin.account.authenticated.landing.address.viewmodel

data class OriginalAddressFormData (
    val firstName: String,
    val lastName: String,
    val phoneNumber: String,
    val street: String,
    val aptSuite: String?,
    val zipCode: String,
    val addressId: String?,
    val isPrimaryAddress: Boolean,
    val addressCTAState: AddressCTAState
)
