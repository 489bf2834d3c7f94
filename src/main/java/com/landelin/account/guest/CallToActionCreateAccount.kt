/*
 * Runs the caller's click action first, then tells the fragment's view model that the
 * create-account option was chosen.
 */
package com.landelin.account.guest

import com.landelin.account.guest.models.AccountOption

internal class CallToActionCreateAccount(
    private val onClick: () -> Unit,
    private val fragment: GuestAccountFragment
) : () -> Unit {

    override fun invoke() {
        onClick()
        fragment.viewModel.onAccountOptionSelected(AccountOption.CREATE_ACCOUNT)
    }

}
