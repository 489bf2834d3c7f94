package com.landelin.scheduler.fragment

import androidx.compose.runtime.Composable

/**
 * Chooses between the active scheduler UI and the disabled fallback UI.
 */
internal class ServiceSchedulerContent(
    private val fragment: ServiceSchedulerFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The flag is read on every invocation, so each composition picks the branch from its
        // current value.
        if (fragment.serviceSchedulerViewModel.featureFlagEnabled) {
            fragment.ShowSchedulerUI()
        } else {
            fragment.ShowConfigDisabledUI()
        }
    }
}
