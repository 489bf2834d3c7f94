/*
 * Defines the events the card entry widget emits: invalid input, a model ready for checking,
 * keypad dismissal, a scan request, and focus changes tagged by field index.
 */
package com.landelin.reusuableui.widget

import com.landelin.repositories.payment.checkout.model.creditcard.CreditCardModel

interface CreditCardEntryEvent {
    object InvalidInput : CreditCardEntryEvent
    data class OnInputReadyForValidation(val creditCardModel: CreditCardModel) : CreditCardEntryEvent
    object OnKeyboardDismissed : CreditCardEntryEvent
    object OnScanCard : CreditCardEntryEvent
    data class OnInputFocusChanged(
        val index: Int,
        val isFocused: Boolean
    ) : CreditCardEntryEvent
}
