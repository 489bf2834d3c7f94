/*
 * Screen events for crediting an account: a tab click carrying its index, two form submits and
 * OnEvdeDexCTAClicked.
 */
package com.landelin.account.credit

sealed interface CreditMyAccountEvent {

    data class OnCreditAccountTabClicked(val tabIndex: Int) : CreditMyAccountEvent

    object OnOnlineSubmitClicked : CreditMyAccountEvent

    object OnInStoreSubmitClicked : CreditMyAccountEvent

    object OnEvdeDexCTAClicked : CreditMyAccountEvent
}
