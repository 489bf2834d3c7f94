/*
 * Adapts the fragment's exit confirmation dialog to a no-argument callback.
 */
package com.landelin.scheduler.fragment

internal class ShowExitDialogAction(private val fragment: SchedulerDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.showExitConfirmationDialog()
    }
}
