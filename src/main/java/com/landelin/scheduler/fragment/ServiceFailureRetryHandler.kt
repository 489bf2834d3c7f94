package com.landelin.scheduler.fragment

import com.landelin.reusuableui.error.ErrorState

// Retry action of the service failure UI; the reported error state is not inspected
internal fun ServiceSchedulerFragment.ServiceFailureRetryHandler(errorState: ErrorState) {
    // Retry reruns the whole GPS check and page population.
    checkLocationSettingsAndStart()
}
