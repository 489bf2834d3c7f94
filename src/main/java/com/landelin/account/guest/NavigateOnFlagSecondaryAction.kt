/*
 * Callback with the same effect as the other one: it also calls navigateOnFlag on the bound
 * fragment.
 */
package com.landelin.account.guest

internal class NavigateOnFlagSecondaryAction(
    private val fragment: GuestAccountFragment
) : Function0<Unit> {
    override fun invoke() {
        GuestAccountFragment.navigateOnFlag(fragment)
    }
}
