/*
 * Draws a full-size surface in the primary color with white content color. It places
 * ServiceSchedulerContent inside, which shows the active or disabled scheduler UI depending on the
 * view model's feature flag.
 */
package com.landelin.scheduler.fragment

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.landelin.scheduler.R

/**
 * Top-level Material surface for the scheduler.
 */
private class ServiceSchedulerSurface(
    private val fragment: ServiceSchedulerFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A new ServiceSchedulerContent is created each time this content composes.
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = colorResource(id = R.color.colorPrimary),
            contentColor = colorResource(id = R.color.colorWhite),
            content = { ServiceSchedulerContent(fragment = fragment).invoke() }
        )
    }
}
