package com.landelin.reusuableui.utils

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

/**
 * Accessibility (ADA) helpers: whether an accessibility service / screen reader is running, and
 * setting the text that screen readers announce for a view.
 */
object ADAUtils {

    private fun accessibilityManager(context: Context?): AccessibilityManager? =
        context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager

    /** True when any accessibility service is turned on. */
    @JvmStatic
    fun isAccessibilityEnabled(context: Context?): Boolean =
        accessibilityManager(context)?.isEnabled == true

    /** True when a spoken-feedback screen reader (TalkBack) runs: touch exploration is on. */
    @JvmStatic
    fun isTalkBackEnabled(context: Context?): Boolean {
        val manager = accessibilityManager(context) ?: return false
        return manager.isEnabled && manager.isTouchExplorationEnabled
    }

    @JvmStatic
    fun isScreenReaderEnabled(context: Context?): Boolean = isTalkBackEnabled(context)

    @JvmStatic
    fun isAdaEnabled(context: Context?): Boolean = isAccessibilityEnabled(context)

    @JvmStatic
    fun setContentDescription(view: View, description: CharSequence) {
        view.contentDescription = description
    }

    @JvmStatic
    fun setAdaDescription(view: View, description: CharSequence) = setContentDescription(view, description)

    @JvmStatic
    fun setAdaText(view: View, text: CharSequence) = setContentDescription(view, text)

    @JvmStatic
    fun setAccessibilityDescription(view: View, description: CharSequence) = setContentDescription(view, description)

    /** Sets the announced text and lets the screen reader read it out at once. */
    @JvmStatic
    fun setAccessibilityText(view: View, text: CharSequence) {
        view.contentDescription = text
        if (isAccessibilityEnabled(view.context)) view.announceForAccessibility(text)
    }

    /** "Tue" (or "TUESDAY") becomes "Tuesday"; anything else is returned as it is. */
    @JvmStatic
    fun formatSchedulerDayOfWeek(dayOfWeek: String?): CharSequence {
        val value = dayOfWeek?.trim().orEmpty()
        if (value.length < 2) return value
        val day = DayOfWeek.values().firstOrNull { it.name.startsWith(value.uppercase(Locale.US)) }
            ?: return value
        return day.getDisplayName(TextStyle.FULL, Locale.getDefault())
    }

    /** Test tag for a composable that shows [text]: lower case, words joined by underscores. */
    @JvmStatic
    fun testTagFor(text: String?): String =
        text.orEmpty().trim().lowercase(Locale.US).replace(Regex("[^a-z0-9]+"), "_").trim('_')
}
