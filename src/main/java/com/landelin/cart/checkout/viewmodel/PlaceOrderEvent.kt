package com.landelin.cart.checkout.viewmodel

/** Events of the place-order step that the page acts on once. */
sealed interface PlaceOrderEvent {
    data object CartExpired : PlaceOrderEvent
    data class ShowPromoDialog(val promoDescription: String?, val promoId: String) : PlaceOrderEvent
    data class ShowPromoError(val promoId: String, val message: String?) : PlaceOrderEvent
}

/** Alerts the place-order step navigates to. */
sealed interface PlaceOrderNavEvent {
    data class ShowKErrorAlert(val authStatus: String?, val code: String?, val message: String?) : PlaceOrderNavEvent
    data object ShowVaultErrorAlert : PlaceOrderNavEvent
}

/** Where a submitted payment stands. */
sealed interface SubmitState {
    data object NoAction : SubmitState
    data object Completed : SubmitState
}

/** The checkout session's state as the place-order step sees it. */
sealed interface SessionStatus {
    data class Expired(val message: String?) : SessionStatus
}
