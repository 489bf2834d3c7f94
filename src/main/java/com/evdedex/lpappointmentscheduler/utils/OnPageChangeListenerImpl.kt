/*
 * Enables or disables the previous and next buttons whenever the pager selects a page, and ignores
 * scroll events.
 */
package com.evdedex.lpappointmentscheduler.utils

import android.widget.ImageButton
import androidx.viewpager.widget.ViewPager

internal class OnPageChangeListenerImpl(val prevButton: ImageButton, val nextButton: ImageButton, val actualItemCountProvider: () -> Number):
    ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        prevButton.isEnabled = position > 0
        // The item count is read on every selection, so changes to it are picked up; with 3 items,
        // position 2 disables next.
        nextButton.isEnabled = position < actualItemCountProvider().toInt() - 1
    }
}
