package com.landelin.repositories.checkout.model.domain

import com.landelin.repositories.model.payment.SavedPaymentDto
import com.landelin.repositories.payment.checkout.model.creditcard.CreditCardModel

/**
 * The shopper's payment for a checkout or draw entry: a card saved on the account, a card typed
 * in that is not saved yet, or none.
 */
sealed class SavedPaymentState {
    data class HasSavedPayment(val data: SavedPaymentDto) : SavedPaymentState() {
        /** The saved card, under the name the classic checkout reads. */
        val storedPaymentMethod: SavedPaymentDto get() = data
    }

    data class UnSavedCardAvailable(val data: CreditCardModel) : SavedPaymentState()

    object NoSavedPaymentsAvailable : SavedPaymentState()
}
