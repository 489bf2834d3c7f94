/*
 * Wraps the fragment's ShowServiceFailureUI in a composable lambda object that can be passed
 * wherever composable content is expected.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.landelin.scheduler.fragment

import androidx.compose.runtime.Composable

internal class ServiceSchedulerFailureUiLambda(private val fragment: ServiceSchedulerFragment, private val changed: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        fragment.ShowServiceFailureUI()
    }
}
