/*
 * Sealed state that is either NoAddresses or HasAddresses carrying AddressInfo entries, so a when
 * over it can be exhaustive.
 */
package com.landelin.reusuableui.composables.model

import com.landelin.repositories.atheletemanagment.model.AddressInfo

sealed interface AddressState {
    data object NoAddresses : AddressState

    data class HasAddresses(
        val addressList: List<AddressInfo>
    ) : AddressState
}
