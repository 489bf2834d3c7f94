/*
 * Collects the detail view model's paging data for the fragment and hands each value to a submit
 * helper. As a suspend function type, it is invoked with a coroutine scope.
 */
package com.landelin.scheduler.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class SchedulerDetailFragmentCalendarPagingCollect(
    private val fragment: SchedulerDetailFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // collectLatest cancels a still-running submitData when newer paging data arrives.
        fragment.detailViewModel.pagingData
            .collectLatest(SchedulerDetailFragmentCalendarPagingSubmit(fragment))
    }
}
