package com.landelin.cart.checkout.utils

/** Outcome of changing the same-day driver's tip. */
sealed interface TipAmountDisplayState {
    data object Success : TipAmountDisplayState
    data class Error(val message: String? = null) : TipAmountDisplayState
}
