package com.landelin.reusuableui.utils

/**
 * Outcome of checking the card entered for a product draw: the first field found wrong, or that
 * the card passed every check and was saved.
 */
sealed class ReservationCreditCardEffect {
    object OnInvalidCardNumberEntered : ReservationCreditCardEffect()
    object OnInvalidExpDateEntered : ReservationCreditCardEffect()
    object OnInvalidCvvEntered : ReservationCreditCardEffect()
    object OnCreditCardValidated : ReservationCreditCardEffect()
}
