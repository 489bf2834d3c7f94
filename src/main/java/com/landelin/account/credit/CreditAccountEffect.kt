/*
 * Sealed effect set where only ShowMessage carries data; the others are stateless singletons.
 */
package com.landelin.account.credit

sealed class CreditAccountEffect {
    object OnLoading : CreditAccountEffect()

    /**
     * Data class, so two messages with equal fields compare equal.
     */
    data class ShowMessage(
        val title: String,
        val message: String,
        val positiveButton: String,
        val isSuccess: Boolean
    ) : CreditAccountEffect()

    object HideMessage : CreditAccountEffect()
    object ShowUnchangedMessage : CreditAccountEffect()
    object OnShowChatWithUs : CreditAccountEffect()
}
