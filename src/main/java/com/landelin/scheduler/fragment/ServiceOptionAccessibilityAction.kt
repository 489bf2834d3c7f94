/*
 * Stateless action that moves accessibility focus to a text view: it marks the view important for
 * accessibility, announces a focus event, then requests accessibility focus on it.
 */
package com.landelin.scheduler.fragment

import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.appcompat.widget.AppCompatTextView

internal object ServiceOptionAccessibilityAction : (AppCompatTextView) -> Unit{
    override fun invoke(textView: AppCompatTextView) {
        with(textView) {
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
        }
    }

}
