/*
 * Retries after a network error by refreshing the store list in the fragment's view model,
 * ignoring the state.
 */
package com.landelin.scheduler.fragment

import com.landelin.reusuableui.error.ErrorState

/**
 * Network-failure retry bridge.
 */
internal class NetworkFailureRetryAction(
    private val fragment: ServiceSchedulerFragment
) : (ErrorState) -> Unit {
    override fun invoke(error: ErrorState) {
        fragment.serviceSchedulerViewModel.refreshStoreList()
    }
}
