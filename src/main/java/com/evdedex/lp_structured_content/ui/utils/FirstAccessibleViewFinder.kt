/*
 * Searches a view tree depth-first for the first view explicitly marked important for
 * accessibility and focusable, checking each view before its children; the lazy child sequence
 * stops at the first match, and non-matching leaves give null.
 */
package com.evdedex.lp_structured_content.ui.utils

import android.view.View
import android.view.ViewGroup

private class FirstAccessibleViewFinder : (View) -> View? {

    override fun invoke(view: View): View? {
        return if (view.importantForAccessibility == View.IMPORTANT_FOR_ACCESSIBILITY_YES && view.isFocusable) {
            view
        } else if (view is ViewGroup) {
            sequence<View> {
                for (index in 0 until view.childCount) {
                    yield(view.getChildAt(index))
                }
            }.map(instance).firstOrNull { it != null }
        } else {
            null
        }
    }
    companion object {
        val instance = FirstAccessibleViewFinder()
    }
}
