package com.landelin.shop.widget

import android.view.accessibility.AccessibilityNodeInfo

/**
 * Posted by [ToolbarProductDetails] one second after its views are bound: moves the accessibility
 * focus to the back button (whose description the toolbar set), so a screen reader starts there.
 */
internal class ToolbarBackFocusAction(private val toolbar: ToolbarProductDetails) : Runnable {
    override fun run() {
        toolbar.toolbarPdpBinding.backView.performAccessibilityAction(
            AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
            null
        )
    }
}
