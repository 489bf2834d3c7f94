/*
 * Checks an address with the address verification service and reports whether it was accepted.
 */
package com.landelin.moderncart.checkout.utils

import com.landelin.repositories.checkout.enums.AddressType

interface ModernAddressValidationUtil {

    suspend fun verifyAddress(type: AddressType, firstName: String, lastName: String,
                              country: String, address1: String, address2: String,
                              zipCode: String): ModernAddressValidationState

    /**
     * In ModernAddressValidationUtilImpl, flag true also clears the saved billing information when
     * a non-gift shipping address is accepted.
     */
    suspend fun verifyAddressWithFlag(type: AddressType, firstName: String, lastName: String,
                                      country: String, address1: String, address2: String,
                                      zipCode: String, flag: Boolean): ModernAddressValidationState

}
