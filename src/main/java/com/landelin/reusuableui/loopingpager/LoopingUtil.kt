package com.landelin.reusuableui.loopingpager

import androidx.viewpager.widget.PagerAdapter

/**
 * Converts a position of the looping pager (which holds a placeholder page before the first and
 * after the last real page) to the position in the user's adapter.
 */
object LoopingUtil {

    /**
     * With 3 real pages the pager positions 0..4 map to 2, 0, 1, 2, 0: the leading placeholder
     * shows the last page and the trailing one the first. With fewer than 2 pages (no placeholders)
     * or no adapter the position is unchanged.
     */
    fun toRealPosition(position: Int, adapter: PagerAdapter?): Int {
        val realCount = adapter?.count ?: 0
        if (realCount <= 1) return position
        return when (position) {
            0 -> realCount - 1
            realCount + 1 -> 0
            else -> position - 1
        }
    }
}

internal fun Int.toRealPosition(adapter: PagerAdapter?): Int = LoopingUtil.toRealPosition(this, adapter)
