/*
 * Events the address list screen sends to its host; the fragment acts on the first three and
 * ignores OnSameAddressCheck.
 */
package com.landelin.cart.checkout.fragments.addresslist

import com.landelin.repositories.atheletemanagment.model.AddressInfo

sealed interface AddressListScreenEvent {
    object OnAddNewAddress : AddressListScreenEvent
    data class OnAddressSelected(val address: AddressInfo) : AddressListScreenEvent
    data class OnEditAddress(val address: AddressInfo) : AddressListScreenEvent
    data class OnSameAddressCheck(val enabled: Boolean) : AddressListScreenEvent
}
