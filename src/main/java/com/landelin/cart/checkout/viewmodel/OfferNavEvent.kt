package com.landelin.cart.checkout.viewmodel

/** What the payment step shows when a scorecard reward or offer can't be applied or removed. */
sealed class OfferNavEvent {
    data class ShowErrorAlert(val message: String) : OfferNavEvent()
}
