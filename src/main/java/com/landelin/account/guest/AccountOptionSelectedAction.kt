/*
 * Forwards an account option chosen in the UI to the guest account fragment's view model, which
 * handles the selection.
 */
package com.landelin.account.guest

import com.landelin.account.guest.models.AccountOption

internal class AccountOptionSelectedAction(
    private val fragment: GuestAccountFragment
) :
    Function1<AccountOption, Unit> {
    override fun invoke(accountOption: AccountOption) {
        fragment.viewModel.onAccountOptionSelected(accountOption)
    }
}
