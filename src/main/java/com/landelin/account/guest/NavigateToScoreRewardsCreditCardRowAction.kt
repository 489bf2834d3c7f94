/*
 * Click callback that reports the SCOREREWARDS_CREDIT_CARD account option to the fragment's view
 * model; the credit card row uses it.
 */
package com.landelin.account.guest

import com.landelin.account.guest.models.AccountOption

internal class NavigateToScoreRewardsCreditCardRowAction(
    private val fragment: GuestAccountFragment
) :
    Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.onAccountOptionSelected(AccountOption.SCOREREWARDS_CREDIT_CARD)
    }
}
