package com.landelin.repositories.checkout.model.domain

import com.landelin.repositories.atheletemanagment.model.AddressInfo

/**
 * How the shopper reached the address form: adding a new address, or choosing/editing one from
 * the address book.
 */
sealed class AddressEntryState {
    object AddNewAddress : AddressEntryState()
    data class SelectOrEditAddress(val address: AddressInfo) : AddressEntryState()
}
