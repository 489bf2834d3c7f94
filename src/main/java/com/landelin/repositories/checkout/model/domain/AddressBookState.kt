package com.landelin.repositories.checkout.model.domain

/**
 * Whether the shopper's address book holds any address: with addresses the book opens, without
 * them the add-address form does.
 */
sealed interface AddressBookState {
    data object HasAddresses : AddressBookState
    data object NoAddresses : AddressBookState
}
