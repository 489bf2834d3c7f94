/*
 * Responds to the error view's action for any ErrorState. It asks the fragment to load the service
 * details again, then hides the scrolling content and shows the error view.
 */
package com.landelin.scheduler.fragment

import androidx.core.view.isVisible
import com.landelin.reusuableui.error.ErrorState

internal class SchedulerDetailFragmentErrorViewActionListener(
    private val fragment: SchedulerDetailFragment
) : Function1<ErrorState, Unit> {
    override operator fun invoke(errorState: ErrorState) {
        fragment.loadServiceDetails()
        with(fragment) {
            binding!!.schedulerDetailContentScrollView.isVisible = false
            binding!!.schedulerDetailErrorView.isVisible = true
        }
    }
}
