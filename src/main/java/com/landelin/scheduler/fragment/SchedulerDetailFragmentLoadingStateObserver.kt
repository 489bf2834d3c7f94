/*
 * Shows or hides the scheduler detail page's progress overlay for each loading state it is given,
 * with the fragment's binding as the only view it touches.
 */
package com.landelin.scheduler.fragment

import androidx.core.view.isVisible
import com.landelin.reusuableui.model.DisplayLoadingState

/**
 * Holds the fragment only to reach its binding.
 */
internal class SchedulerDetailFragmentLoadingStateObserver(
    private val fragment: SchedulerDetailFragment
) : Function1<DisplayLoadingState, Unit> {
    override operator fun invoke(displayLoadingState: DisplayLoadingState) {
        // Progress overlay visibility follows the state. binding!! throws if the view is already
        // destroyed.
        when (displayLoadingState) {
            is DisplayLoadingState.HideProgress -> {
                fragment.binding!!.schedulerDetailProgressLayout.isVisible = false
            }

            is DisplayLoadingState.ShowProgress -> {
                fragment.binding!!.schedulerDetailProgressLayout.isVisible = true
            }
        }
    }
}
