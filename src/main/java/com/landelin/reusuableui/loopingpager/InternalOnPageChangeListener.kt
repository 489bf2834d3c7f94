/*
 * Wraps a caller's OnPageChangeListener so it receives real page positions instead of the looping
 * adapter's padded ones. The adapter is fetched through adapterGetter on every event, so it always
 * matches the pager's current adapter. A selection of an extra page is paired with the following
 * jump to its real counterpart through lastSelectedPosition.
 */
package com.landelin.reusuableui.loopingpager

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

internal class InternalOnPageChangeListener(
    private val pageChangeListener: ViewPager.OnPageChangeListener,
    private val adapterGetter: () -> PagerAdapter?
) : ViewPager.OnPageChangeListener {

    /**
     * -1 means no extra-page selection is waiting to be matched.
     */
    private var lastSelectedPosition = -1

    override fun onPageScrollStateChanged(state: Int) = pageChangeListener.onPageScrollStateChanged(state)

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val adapter = adapterGetter.invoke()
        val realPosition = position.toRealPosition(adapter)

        val maxPosition = (adapter?.count ?: 0) - 1
        // True while scrolling from the last real page toward the trailing extra page. That
        // movement is reported as page 0 with offset maxPosition * (1 - positionOffset), so with 3
        // pages and offset 0.25 the listener gets 0 and 1.5.
        val isHidingPosition = realPosition == maxPosition && positionOffset != 0f
        val realNewPosition = if (isHidingPosition) 0 else position.toRealPosition(adapter)
        val realNewOffset = if (isHidingPosition) maxPosition * (1f - positionOffset) else positionOffset
        pageChangeListener.onPageScrolled(realNewPosition, realNewOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        val adapter = adapterGetter.invoke() ?: return
        val realPosition = position.toRealPosition(adapter)
        val pageChangeListener = pageChangeListener

        var scrollingToZero = false
        // adapter.count is the real count here, so with 3 pages the padded positions 0 and 4 are
        // the extra ones.
        if (position == 0 || position == adapter.count + 1) {
            scrollingToZero = true
        }

        // A placeholder page is reported once and remembered, so the following jump to
        // its real counterpart is not reported again.
        if (scrollingToZero) {
            pageChangeListener.onPageSelected(realPosition)
            lastSelectedPosition = realPosition
        } else if (realPosition == lastSelectedPosition) {
            lastSelectedPosition = -1
        } else {
            pageChangeListener.onPageSelected(realPosition)
            lastSelectedPosition = -1
        }
    }
}
