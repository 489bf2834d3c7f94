package com.landelin.account.authenticated.landing.settings.viewModel

import com.landelin.repositories.atheletemanagment.model.AddressInfo

/** The address book screen: loading, the primary and other addresses, no address yet, or an error. */
sealed class AccountAddressState {
    object Loading : AccountAddressState()
    data class OnDataReady(
        val primaryAddress: AddressInfo?,
        val otherAddresses: List<AddressInfo>
    ) : AccountAddressState()
    object OnNoDataFound : AccountAddressState()
    object OnError : AccountAddressState()
}
