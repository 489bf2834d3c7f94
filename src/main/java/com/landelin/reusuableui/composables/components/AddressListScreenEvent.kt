/*
 * Lists the actions an address list screen can emit. Each one carries only what its handler needs,
 * such as the chosen address or the same-as-billing flag.
 */
package com.landelin.reusuableui.composables.components

import com.landelin.repositories.atheletemanagment.model.AddressInfo

sealed interface AddressListScreenEvent {
    /**
     * The address is nullable, so Continue can be sent with no address chosen.
     */
    data class OnContinueClick(val address: AddressInfo?): AddressListScreenEvent
    data class OnAddressSelected(val address: AddressInfo): AddressListScreenEvent
    data class OnAddNewAddress(val isShippingSameAsBilling: Boolean): AddressListScreenEvent
    data object OnBackClick: AddressListScreenEvent
    data object OnCloseClick: AddressListScreenEvent
    data class OnEditAddress(val address: AddressInfo, val isShippingSameAsBilling: Boolean): AddressListScreenEvent
    data class OnSameAddressCheck(val isShippingSameAsBilling: Boolean): AddressListScreenEvent
}
