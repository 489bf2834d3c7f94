/*
 * Handles a date being picked: records it in the view model, starts fetching that date's time
 * slots and scrolls down to the time slots section.
 */
package com.landelin.scheduler.fragment

import com.landelin.repositories.scheduler.model.SchedulerDateSlots
import com.landelin.reusuableui.utils.ADAUtils
import com.landelin.reusuableui.utils.safePostDelayed

internal class DateSlotSelectedAction (private val fragment: SchedulerDetailFragment) : (SchedulerDateSlots) -> Unit {
    override fun invoke(schedulerDate: SchedulerDateSlots) {
        with(fragment) {
            detailViewModel.showLoading(true)
            detailViewModel.apply {
                selectedDateSlots = schedulerDate
                fetchScheduledTimings(schedulerDate.date ?: "")
                // A time picked for the previous date is cleared before the contact check runs
                // again.
                selectedTime = ""
                validateContactInformation()
            }
            // With accessibility on, the scroll is handed to safePostDelayed with a delay of 1000;
            // otherwise it runs at once.
            if (ADAUtils.isAccessibilityEnabled(context)) {
                binding.scrollView.safePostDelayed(1000, ScrollToTimeSlotsAction(fragment))
            } else {
                binding.scrollView.smoothScrollTo(0, binding.timeSlotsLayout.timeSlotsAnchor.top)
            }
        }
    }
}
