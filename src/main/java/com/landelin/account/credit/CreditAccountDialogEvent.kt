package com.landelin.account.credit

/** The two buttons of the credit screen's dialogs. */
sealed class CreditAccountDialogEvent {
    object OnCancelButtonClick : CreditAccountDialogEvent()
    object OnLeaveButtonClick : CreditAccountDialogEvent()
}
