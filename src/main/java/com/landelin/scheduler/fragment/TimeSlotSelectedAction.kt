/*
 * Handles a tap on a time slot: it rebuilds the slot list with only the tapped item selected,
 * stores that item's time offset as the selected time and keeps the item in view.
 */
package com.landelin.scheduler.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.landelin.repositories.scheduler.model.SchedulingSlotTimingsResponseStatus
import com.landelin.repositories.scheduler.model.SchedulingTimeSlotItem
import com.landelin.reusuableui.utils.safePostDelayed

internal class TimeSlotSelectedAction(private val fragment: SchedulerDetailFragment) : (Int) -> Unit {

    override fun invoke(position: Int) {
        with(fragment) {
            binding.scrollView.smoothScrollTo(
                0,
                binding.timeSlotsLayout.timeSlotsAnchor.top
            )
            detailViewModel.apply {

                // A new list is built from the current slots instead of editing them in place; if
                // the current value is not HasSchedulingSlots, the result is HasSchedulingSlots
                // with an empty list.
                mutableScheduledTimings.value = ((mutableScheduledTimings.value as? SchedulingSlotTimingsResponseStatus.HasSchedulingSlots)
                    ?.schedulingSlots
                    ?.let {
                        mutableListOf<SchedulingTimeSlotItem>().apply {
                            addAll(it)

                        }
                    }
                    ?: mutableListOf())
                    .also { slotItems ->
                        selectedTime?.let {
                            // A non-empty selectedTime makes it clear the mark from the first slot
                            // flagged as selected.
                            if (it.isNotEmpty()) {
                                val index = slotItems.indexOfFirst { it.isSelected }
                                slotItems[index] = slotItems[index].copy(isSelected = false)
                            }
                        }
                        // Select the timeslot at the given position.
                        if (slotItems.lastIndex >= position) {
                            // Example: three slots with index 1 selected and position 2 unmark
                            // index 1 and mark index 2, and selectedTime becomes that slot's
                            // timeOffset or empty; position 5 marks nothing.
                            slotItems[position] =
                                slotItems[position].copy(isSelected = true)
                            selectedTime = slotItems[position].timeOffset.orEmpty()
                            validateContactInformation()
                        }
                    }
                    .let {
                        SchedulingSlotTimingsResponseStatus.HasSchedulingSlots(it)
                    }
            }
            with(binding.timeSlotsLayout.timeSlotsRecycler) {
                // When the tapped item is the first visible one, a scroll to it is passed to
                // safePostDelayed with a delay of 100 so it comes fully into view; the cast
                // requires a LinearLayoutManager.
                if ((this.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == position) {
                    safePostDelayed(100L, MakeSelectedItemFullyVisibleAction(position))
                }
            }
        }
    }
}
