/*
 * Three outcomes a caller must handle: a verified address carries only the
 * shipping-same-as-billing flag, while unverified and no-phone results carry the AddressInfo
 * involved.
 */
package com.landelin.shop.pdp.viewmodel

import com.landelin.repositories.atheletemanagment.model.AddressInfo

sealed class AddressListUIEffect {
    data class AddressVerified(
        val isShippingSameAsBillingAddress: Boolean,
    ) : AddressListUIEffect()

    data class AddressUnverified(
        val address: AddressInfo,
    ) : AddressListUIEffect()

    data class NoPhoneProvided(
        val address: AddressInfo,
    ) : AddressListUIEffect()
}
