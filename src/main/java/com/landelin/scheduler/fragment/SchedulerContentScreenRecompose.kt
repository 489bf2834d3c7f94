/*
 * Captures a ConstraintLayout scope, two layout references and a content block, then forwards them
 * to the fragment's SchedulerContentScreen when composed.
 */
package com.landelin.scheduler.fragment

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

/**
 * ConstraintLayout pass-through into the scheduler content screen helper.
 */
private class SchedulerContentScreenRecompose(
    private val fragment: ServiceSchedulerFragment,
    private val scope: ConstraintLayoutScope,
    private val reference: ConstrainedLayoutReference,
    private val reference1: ConstrainedLayoutReference,
    private val function: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The second reference becomes bottomRef, so the order of the two reference arguments
        // given to the constructor matters.
        fragment.SchedulerContentScreen(
            constraintLayoutScope = scope,
            reference = reference,
            bottomRef = reference1,
            content = function
        )
    }
}
