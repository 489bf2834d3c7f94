/*
 * A click handler that reports the track-my-order option to the fragment's view model.
 */
package com.landelin.account.guest

import com.landelin.account.guest.models.AccountOption

internal class TrackOrderClick(
    private val fragment: GuestAccountFragment
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.onAccountOptionSelected(AccountOption.TRACK_MY_ORDER)
    }

}
