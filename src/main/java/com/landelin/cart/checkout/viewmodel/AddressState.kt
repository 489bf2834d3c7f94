/*
 * Two UI states for addresses: a list of entries, or none.
 */
package com.landelin.cart.checkout.viewmodel

import com.landelin.repositories.atheletemanagment.model.AddressInfo

sealed interface AddressState {
    data class HasAddresses(val addressList: List<AddressInfo>) : AddressState
    object NoAddresses : AddressState
}
