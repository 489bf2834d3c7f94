/*
 * Acts as a fragment result listener: when the bundle sets the reset time slots flag, it re-runs
 * service selection with the first selected service item, or null if none is selected.
 */
package com.landelin.scheduler.fragment

import android.os.Bundle

internal class ResetTimeSlotsResultListener(private val fragment: SchedulerDetailFragment) : (String, Bundle) -> Unit {
    override fun invoke(_key: String, bundle: Bundle) {
        with(fragment) {
            // The key is ignored; a missing flag counts as false.
            if (bundle.getBoolean("scheduler_review_reset_time_slots", false)) {
                detailViewModel.apply {
                    handleServiceSelection(
                        selectedSchedulerDetailData?.schedulingServiceItems?.firstOrNull { item -> item.isSelected }
                    )
                }
            }
        }
    }
}
