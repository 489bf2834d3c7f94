/*
 * Receives pages of date slots and passes each non-null page to the fragment's date-availability
 * adapter.
 */
package com.landelin.scheduler.fragment

import androidx.paging.PagingData
import com.landelin.repositories.scheduler.model.SchedulerDateSlots as CalendarDaysData

internal class SchedulerDetailFragmentCalendarPagingSubmit(
    private val fragment: SchedulerDetailFragment
) : suspend (PagingData<CalendarDaysData>?) -> Unit {

    override suspend operator fun invoke(calendarDayData: PagingData<CalendarDaysData>?) {
        // A null page is skipped, so the adapter keeps showing what it had. If the adapter itself
        // is null, the page is dropped.
        if (calendarDayData != null) {
            fragment.dateAvailabilityAdapter?.submitData(calendarDayData)
        }
    }
}
