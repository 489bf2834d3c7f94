/*
 * A click handler that reports the favorites option to the fragment's view model and does nothing
 * else.
 */
package com.landelin.account.guest

import com.landelin.account.guest.models.AccountOption

internal class FavoritesClick(
    private val fragment: GuestAccountFragment
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.onAccountOptionSelected(AccountOption.FAVORITES)
    }

}
