/*
 * Wraps the fragment's ShowConfigDisabledUI in a composable function object, usable wherever a
 * composable block is expected.
 */
package com.landelin.scheduler.fragment

import androidx.compose.runtime.Composable

/**
 * Compose pass-through into the disabled-fallback UI.
 */
private class ConfigDisabledUIRecompose(
    private val fragment: ServiceSchedulerFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        fragment.ShowConfigDisabledUI()
    }
}
