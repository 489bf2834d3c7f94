package com.landelin.cart.checkout.fragments.addresslist

import com.landelin.repositories.atheletemanagment.model.AddressInfo

/** What the shopper does on the address list: add an address, pick one, or delete one. */
sealed interface AddAdressActions {
    data object AddAdressClicked : AddAdressActions
    data class AddressSelected(val address: AddressInfo) : AddAdressActions
    data class DeleteAddress(val address: AddressInfo) : AddAdressActions
}
