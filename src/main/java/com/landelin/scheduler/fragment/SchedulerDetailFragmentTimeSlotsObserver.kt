/*
 * Applies each time-slot status to the fragment. The loading indicator is always turned off first;
 * then the slots fill the time adapter, or a matching error state is shown.
 */
package com.landelin.scheduler.fragment

import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.landelin.repositories.scheduler.model.SchedulingSlotTimingsResponseStatus
import com.landelin.reusuableui.error.ErrorState

internal class SchedulerDetailFragmentTimeSlotsObserver(
    private val fragment: SchedulerDetailFragment
) : Function1<SchedulingSlotTimingsResponseStatus, Unit> {
    override operator fun invoke(slotTimingsStatus: SchedulingSlotTimingsResponseStatus) {
        // Loading is cleared for every outcome, failures included, before the branch runs.
        fragment.detailViewModel.showLoading(false)
        when (slotTimingsStatus) {
            is SchedulingSlotTimingsResponseStatus.HasSchedulingSlots -> {
                fragment.timeAvailabilityAdapter?.submitList(slotTimingsStatus.slots)
                with (fragment.binding!!) {
                    // An empty slot list hides the time container and shows the no-time message
                    // instead. A non-empty list does the reverse.
                    schedulerDetailTimeAvailabilitySelectionContainer.timeSelectionContainer.isVisible =
                        slotTimingsStatus.slots.isNotEmpty()
                    // Scrolls to the time container's top offset on every slot result, even when
                    // the list is empty.
                    schedulerDetailScroot.smoothScrollTo(0, schedulerDetailTimeAvailabilitySelectionContainer.root.top)

                    schedulerDetailTimeAvailabilitySelectionContainer.schedulerDetailNoTimeAvailableMessageView.isGone =
                        slotTimingsStatus.slots.isNotEmpty()
                }
            }

            is SchedulingSlotTimingsResponseStatus.NoSchedulingSlots -> {
                // An explicit no-slots status uses the full-screen zero-results error, unlike an
                // empty slot list, which only shows the inline message.
                fragment.showErrorView(ErrorState.ZERO_RESULTS)
            }

            is SchedulingSlotTimingsResponseStatus.ServiceFailure -> {
                fragment.showErrorView(ErrorState.SERVICE_FAILURE)
            }
        }
    }
}
