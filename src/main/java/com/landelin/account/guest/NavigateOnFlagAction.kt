/*
 * Callback with no arguments that runs navigateOnFlag for the bound fragment.
 */
package com.landelin.account.guest

internal class NavigateOnFlagAction(
    private val fragment: GuestAccountFragment
) : Function0<Unit> {
    override fun invoke() {
        GuestAccountFragment.navigateOnFlag(fragment)
    }
}
