/*
 * A click handler that reports the my-store option to the fragment's view model.
 */
package com.landelin.account.guest

import com.landelin.account.guest.models.AccountOption

internal class MyStoreClick(
    private val fragment: GuestAccountFragment
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.onAccountOptionSelected(AccountOption.MY_STORE)
    }

}
