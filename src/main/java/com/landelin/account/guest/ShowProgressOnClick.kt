/*
 * A click handler that sets the fragment's showProgress flag to true.
 */
package com.landelin.account.guest

internal class ShowProgressOnClick(
    private val fragment: GuestAccountFragment
) : () -> Unit {
    override fun invoke() {
        fragment.showProgress.value = true
    }
}
