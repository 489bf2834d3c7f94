/*
 * Sealed result telling whether saved checkout details exist: NoSavedInfo when none, otherwise
 * HasSavedInfo bundling payment state, billing and shipping addresses, and an optional email.
 */
package com.landelin.repositories.atheletemanagment.model

import com.landelin.repositories.checkout.model.domain.SavedPaymentState

sealed interface SavedAddressAndPaymentState {
    object NoSavedInfo : SavedAddressAndPaymentState

    data class HasSavedInfo(
        val savedPaymentInfo: SavedPaymentState,
        val billingAddressState: AddressInformationResult,
        val shippingAddressState: AddressInformationResult,
        val customerEmailId: String?
    ) : SavedAddressAndPaymentState
}
