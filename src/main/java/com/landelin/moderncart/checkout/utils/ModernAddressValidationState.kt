/*
 * Outcome of an address check, holding the verified or unverified address the check returned,
 * which may be null.
 */
package com.landelin.moderncart.checkout.utils

import com.landelin.repositories.account.models.AvsAddress

sealed interface ModernAddressValidationState {

    data class AvsVerified(val address: AvsAddress?): ModernAddressValidationState

    data class AvsUnVerified(val address: AvsAddress?): ModernAddressValidationState

}
