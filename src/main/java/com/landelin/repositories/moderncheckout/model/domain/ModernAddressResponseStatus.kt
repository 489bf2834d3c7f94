/*
 * Models each outcome of an address call as a sealed set, so an exhaustive when must handle
 * success, an expired session, ship-mode or shipping restrictions, and errors.
 */
package com.landelin.repositories.moderncheckout.model.domain

import com.landelin.repositories.checkout.model.domain.SessionExpireState

sealed class ModernAddressResponseStatus {
    data class Success(
        val checkoutResponse: ModernCheckoutResponseModel,
        val isAddressFlowCompleted: Boolean,
    ) : ModernAddressResponseStatus()

    data class SessionExpired(
        val sessionExpireState: SessionExpireState,
        val sessionExpireMessage: String,
    ) : ModernAddressResponseStatus()

    /**
     * Unlike ShippingRestrictions and Error, this case carries a checkout response along with its
     * message.
     */
    data class ShipModeRestrictions(
        val message: String,
        val checkoutResponse: ModernCheckoutResponseModel,
    ) : ModernAddressResponseStatus()

    data class Error(
        val message: String,
    ) : ModernAddressResponseStatus()

    data class ShippingRestrictions(
        val message: String,
    ): ModernAddressResponseStatus()
}
