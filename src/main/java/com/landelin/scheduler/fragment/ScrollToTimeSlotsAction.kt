/*
 * Smoothly scrolls the nested scroll view to the time slots anchor, reading the anchor's top only
 * when invoked, not when built.
 */
package com.landelin.scheduler.fragment

import androidx.core.widget.NestedScrollView

internal class ScrollToTimeSlotsAction(private val fragment: SchedulerDetailFragment) :  (NestedScrollView) -> Unit {
    override fun invoke(scrollView: NestedScrollView) {
        scrollView.smoothScrollTo(
            0,
            fragment.binding.timeSlotsLayout.timeSlotsAnchor.top
        )
    }
}
