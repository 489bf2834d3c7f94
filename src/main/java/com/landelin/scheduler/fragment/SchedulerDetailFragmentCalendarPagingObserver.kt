/*
 * Runs as a coroutine body that, each time the fragment's view lifecycle reaches STARTED, starts
 * the calendar paging collector, and cancels it when the view drops below STARTED.
 */
package com.landelin.scheduler.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal class SchedulerDetailFragmentCalendarPagingObserver(
    private val fragment: SchedulerDetailFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            SchedulerDetailFragmentCalendarPagingCollect(fragment)
        )
    }
}
