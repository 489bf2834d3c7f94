/*
 * Declares suspend calls that validate an address of a given AddressType and report the outcome as
 * an AddressValidationState.
 */
package com.landelin.cart.checkout.utils

import com.landelin.repositories.checkout.enums.AddressType

interface AddressValidationUtil {
    suspend fun verifyAddress(
        addressType: AddressType,
        deliveryName: String,
        region: String,
        addressLine2: String,
        addressLine1: String,
        zipCode: String
    ): AddressValidationState

    /**
     * Same check without a delivery name; the flag only changes how an accepted billing address
     * affects delivery state.
     */
    suspend fun verifyAddressWithFlag(
        addressType: AddressType,
        region: String,
        addressLine2: String,
        addressLine1: String,
        zipCode: String,
        isFromAddNewAddressFlow: Boolean
    ): AddressValidationState
}
