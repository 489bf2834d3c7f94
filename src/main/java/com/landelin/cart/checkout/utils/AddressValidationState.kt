package com.landelin.cart.checkout.utils

import com.landelin.repositories.account.models.AvsAddress

/**
 * The outcome of an address check (AVS). Either variant may hold a null address.
 */
sealed interface AddressValidationState {

    val address: AvsAddress?

    val avsAddress: AvsAddress? get() = address

    data class AvsVerified(override val address: AvsAddress?) : AddressValidationState

    data class AvsUnVerified(override val address: AvsAddress?) : AddressValidationState
}
