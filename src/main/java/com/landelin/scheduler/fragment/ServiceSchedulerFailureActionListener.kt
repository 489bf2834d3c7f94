package com.landelin.scheduler.fragment

import com.landelin.reusuableui.error.ErrorState

/**
 * Action of the service-failure error widget: whatever state the widget reports, the fragment's
 * retry handler runs the GPS check and fills the page again.
 */
internal class ServiceSchedulerFailureActionListener(
    private val fragment: ServiceSchedulerFragment
) : (ErrorState) -> Unit {
    override fun invoke(errorState: ErrorState) {
        fragment.ServiceFailureRetryHandler(errorState)
    }
}
