package com.landelin.shop.pdp.viewmodel

import com.landelin.repositories.atheletemanagment.model.AddressInfo

/**
 * The draw's saved shipping address, as the shipping address sheet shows it.
 */
sealed interface SavedShippingAddressInfoResult {
    data class HaveAddress(
        val deliveryAddress: AddressInfo?,
        val isSameAsBillingAddress: Boolean
    ) : SavedShippingAddressInfoResult

    data object NoAddress : SavedShippingAddressInfoResult
}
