package com.landelin.repositories.checkout.model.domain

/**
 * Why a checkout session can no longer be used: its key expired, or the order moved on
 * (it is being processed elsewhere).
 */
sealed class SessionExpireState {
    object CheckoutKeyExpired : SessionExpireState()

    object CheckoutProcessExpired : SessionExpireState()
}
