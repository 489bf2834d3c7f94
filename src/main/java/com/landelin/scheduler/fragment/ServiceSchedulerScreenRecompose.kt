package com.landelin.scheduler.fragment

import androidx.compose.runtime.Composable

/**
 * Recomposition entry into the fragment's scheduler screen.
 */
private class ServiceSchedulerScreenRecompose(
    private val fragment: ServiceSchedulerFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Only forwards; the screen layout lives in the fragment's ServiceSchedulerScreen.
        fragment.ServiceSchedulerScreen()
    }
}
