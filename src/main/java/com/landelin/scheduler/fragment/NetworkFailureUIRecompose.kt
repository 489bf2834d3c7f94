/*
 * Wraps the fragment's ShowNetworkFailureUI in a composable function object, usable wherever a
 * composable block is expected.
 */
package com.landelin.scheduler.fragment

import androidx.compose.runtime.Composable

/**
 * Compose pass-through into the network-failure UI.
 */
private class NetworkFailureUIRecompose(
    private val fragment: ServiceSchedulerFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        fragment.ShowNetworkFailureUI()
    }
}
