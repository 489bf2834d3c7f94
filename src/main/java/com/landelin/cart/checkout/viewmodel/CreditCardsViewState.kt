/*
 * Sealed states that CreditCardViewModel publishes through successStateLiveData: Loading, or ready
 * for input with or without a CreditCardModel, both carrying showSaveCardOption.
 */
package com.landelin.cart.checkout.viewmodel

import com.landelin.repositories.payment.checkout.model.creditcard.CreditCardModel

sealed class CreditCardsViewState {
    object Loading : CreditCardsViewState()
    data class ReadyForInputNoCard(val showSaveCardOption: Boolean) : CreditCardsViewState()
    data class ReadyForInputWithCard(val cardInfo: CreditCardModel, val showSaveCardOption: Boolean) : CreditCardsViewState()
}
