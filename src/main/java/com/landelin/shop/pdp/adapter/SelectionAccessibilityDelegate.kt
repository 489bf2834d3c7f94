/*
 * Exposes a row to accessibility services as clickable or not. A selected row loses the click
 * action and is marked not clickable, and any other row gains the click action and is marked
 * clickable.
 */
package com.landelin.shop.pdp.adapter

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class SelectionAccessibilityDelegate(
    val isSelected: Boolean
): AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfoCompat
    ) {
        super.onInitializeAccessibilityNodeInfo(host, info)

        if (isSelected) {
            info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
        } else {
            info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
        }

        // Keeps the clickable flag consistent with the action change above.
        info.isClickable = isSelected.not()
    }
}
