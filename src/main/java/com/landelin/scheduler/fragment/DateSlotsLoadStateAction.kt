/*
 * Mirrors the paging refresh state onto the screen, switching between the time slots list and its
 * progress bar, and shows the date slots empty state when the date adapter has no items.
 */
package com.landelin.scheduler.fragment

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

internal class DateSlotsLoadStateAction(private val fragment: SchedulerDetailFragment) : (CombinedLoadStates) -> Unit {
    override fun invoke(states: CombinedLoadStates) {
        with(fragment) {
            // Only NotLoading and Loading change the views; an Error refresh leaves them as they
            // were.
            when (states.refresh) {
                is LoadState.NotLoading -> {
                    detailViewModel.showLoading(false)
                    binding.timeSlotsLayout.timeSlotsRecycler.visibility = View.VISIBLE
                    binding.timeSlotsLayout.timeSlotsProgress.visibility = View.GONE
                }

                is LoadState.Loading -> {
                    detailViewModel.showLoading(true)
                    binding.timeSlotsLayout.timeSlotsRecycler.visibility = View.GONE
                    binding.timeSlotsLayout.timeSlotsProgress.visibility = View.VISIBLE
                }

                else -> {}
            }

            // If dateAvailabilityAdapter is null, null == 0 is false, so the empty state stays
            // hidden.
            val isListEmpty = dateAvailabilityAdapter?.itemCount == 0
            // show empty list
            binding.dateSlotsLayout.emptyStateView.visibility = if (isListEmpty) View.VISIBLE else View.GONE
        }
    }
}
