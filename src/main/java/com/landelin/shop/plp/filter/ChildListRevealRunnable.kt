package com.landelin.shop.plp.filter

import android.view.accessibility.AccessibilityEvent
import com.landelin.shop.databinding.FilterItemBinding

/**
 * Runs once an expanded filter group's child list has been laid out: brings the list on screen and
 * moves accessibility focus to it, so the values just revealed are read next.
 */
internal class ChildListRevealRunnable(private val binding: FilterItemBinding) : Runnable {
    override fun run() {
        binding.rvItemsChild.requestRectangleOnScreen(
            android.graphics.Rect(0, 0, binding.rvItemsChild.width, binding.rvItemsChild.height)
        )
        binding.rvItemsChild.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }
}
