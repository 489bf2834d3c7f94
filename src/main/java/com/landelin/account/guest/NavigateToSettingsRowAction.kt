/*
 * Click callback that reports the SETTINGS account option to the fragment's view model; the
 * settings row uses it.
 */
package com.landelin.account.guest

import com.landelin.account.guest.models.AccountOption

internal class NavigateToSettingsRowAction(
    private val fragment: GuestAccountFragment
) :
    Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.onAccountOptionSelected(AccountOption.SETTINGS)
    }
}
