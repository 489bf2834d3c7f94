/*
 * Sealed set of singleton content states, so a when over them needs no else branch.
 */
package com.landelin.account.credit

sealed class CreditAccountContentState {
    object OnInitialState : CreditAccountContentState()
    object OnLeaveCreditAccount : CreditAccountContentState()
    object OnCancelLeaveCreditAccount : CreditAccountContentState()
    object OnShowUnSavedChangesDialog : CreditAccountContentState()
}
