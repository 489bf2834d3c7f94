package com.landelin.testing

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.toSize

/**
 * Like [Screen], over every window the app shows, top-most first: the dialogs and bottom
 * sheets the checkout opens have windows of their own above the activity's.
 */
object Windows {
    private fun roots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null))
        @Suppress("UNCHECKED_CAST")
        return (views as List<View>).filter { it.isAttachedToWindow && it.visibility == View.VISIBLE }.reversed()
    }

    private fun views(root: View): List<View> = buildList {
        fun walk(v: View) { if (v.visibility == View.VISIBLE) { add(v); if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) } }
        walk(root)
    }

    private fun idName(view: View) = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null

    private fun holds(v: View, text: String) =
        idName(v) == text || (v as? TextView)?.text?.contains(text, true) == true || v.contentDescription?.contains(text, true) == true

    private fun nodes(root: View): List<SemanticsNode> = views(root).filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

    private fun nodeText(n: SemanticsNode): String = listOfNotNull(
        n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text },
        n.config.getOrNull(SemanticsProperties.EditableText)?.text,
        n.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" "),
    ).joinToString(" ")

    /** Every text shown in every window, top-most window first. */
    fun texts(): List<String> = roots().flatMap { root ->
        views(root).mapNotNull { (it as? TextView)?.text?.toString() ?: it.contentDescription?.toString() }.filter { it.isNotBlank() } +
            nodes(root).map { nodeText(it) }.filter { it.isNotBlank() }
    }

    /**
     * Clicks what holds [text] (text, description or id name) in the top-most window that has it; false if none. [asUser]:
     * as a user taps, after scrolling it into its window, and false where what holds it or takes the tap is disabled, or not
     * on screen with a size.
     */
    fun click(text: String, asUser: Boolean = false): Boolean {
        if (asUser && !(reveal(text) && onScreen(text))) return false
        for (root in roots()) {
            views(root).firstOrNull { holds(it, text) }?.let { hit ->
                val target = generateSequence(hit) { it.parent as? View }.firstOrNull { it.isClickable } ?: hit
                return (!asUser || hit.isEnabled && target.isEnabled && seen(target)) && target.performClick()
            }
            val hit = nodes(root).firstOrNull { nodeText(it).contains(text, true) } ?: continue
            val target = generateSequence(hit) { it.parent }.firstOrNull { it.config.contains(SemanticsActions.OnClick) } ?: continue
            if (asUser && target.config.contains(SemanticsProperties.Disabled)) return false
            return target.config[SemanticsActions.OnClick].action?.invoke() ?: false
        }
        return false
    }

    /** Drawn with a size inside its window and not clipped away by what holds it: what a user can see and tap. */
    fun seen(v: View): Boolean { val seen = Rect(); return v.width > 0 && v.height > 0 && v.getGlobalVisibleRect(seen) && seen.intersect(0, 0, v.rootView.width, v.rootView.height) }

    /** Turns the top-most number picker to the entry that reads [value], as a spin of its wheel does; false if none. */
    fun pick(value: String): Boolean {
        val picker = roots().firstNotNullOfOrNull { root -> views(root).filterIsInstance<android.widget.NumberPicker>().firstOrNull() } ?: return false
        val index = picker.displayedValues?.indexOf(value)?.takeIf { it >= 0 } ?: return false
        picker.value = picker.minValue + index
        return true
    }

    /**
     * Types into the EditText with id name or hint [field], or the first one inside the view of that id name (a labelled
     * field widget), or the Compose field labelled so, in the top-most window that has it.
     */
    fun type(field: String, value: String): Boolean {
        for (root in roots()) {
            val named = views(root).firstOrNull { idName(it) == field || (it as? EditText)?.hint?.contains(field, true) == true }
            (named as? EditText ?: named?.let { views(it).filterIsInstance<EditText>().firstOrNull() })?.let { it.setText(value); return true }
            val node = nodes(root).firstOrNull { it.config.contains(SemanticsActions.SetText) && nodeText(it).contains(field, true) } ?: continue
            return node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(value)) ?: false
        }
        return false
    }
    /**
     * True where what holds [text] (text, description or id name) in the top-most window that has it is drawn with a
     * size, inside its window and not clipped away by what holds it: what a user can read or tap there.
     */
    fun onScreen(text: String): Boolean {
        for (root in roots()) {
            views(root).firstOrNull { holds(it, text) }?.let { hit -> return seen(hit) }
            for (host in views(root).filterIsInstance<RootForTest>()) {
                val hit = host.semanticsOwner.getAllSemanticsNodes(true).firstOrNull { nodeText(it).contains(text, true) } ?: continue
                val shown = Rect()
                if (!(host as View).getGlobalVisibleRect(shown)) return false
                val bounds = hit.boundsInWindow
                return bounds.width > 0 && bounds.height > 0 &&
                    shown.intersect(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt(), bounds.bottom.toInt())
            }
        }
        return false
    }

    /**
     * Scrolls what holds [text] into its window, as a user's swipe on the list or page around it does: a view through
     * the scroll views above it, a Compose node through the scrollable above it. False if none holds it.
     */
    fun reveal(text: String): Boolean {
        for (root in roots()) {
            views(root).firstOrNull { holds(it, text) }?.let { hit -> hit.requestRectangleOnScreen(Rect(0, 0, hit.width, hit.height), true); return true }
            for (host in views(root).filterIsInstance<RootForTest>()) {
                val hit = host.semanticsOwner.getAllSemanticsNodes(true).firstOrNull { nodeText(it).contains(text, true) } ?: continue
                // the node's own place, not clipped: a node scrolled wholly away has no bounds left in its window
                val node = androidx.compose.ui.geometry.Rect(hit.positionInWindow, hit.size.toSize())
                for (list in generateSequence(hit.parent) { it.parent }.filter { it.config.contains(SemanticsActions.ScrollBy) }) {
                    val frame = list.boundsInWindow
                    fun delta(from: Float, to: Float, start: Float, end: Float) = if (to > end) minOf(to - end, from - start) else if (from < start) from - start else 0f
                    val dx = if (list.config.contains(SemanticsProperties.HorizontalScrollAxisRange)) delta(node.left, node.right, frame.left, frame.right) else 0f
                    val dy = if (list.config.contains(SemanticsProperties.VerticalScrollAxisRange)) delta(node.top, node.bottom, frame.top, frame.bottom) else 0f
                    if (dx != 0f || dy != 0f) { list.config[SemanticsActions.ScrollBy].action?.invoke(dx, dy); return true }
                }
                // no Compose list moves it: the scroll views around the Compose host do
                val at = IntArray(2).also { (host as View).getLocationInWindow(it) }
                (host as View).requestRectangleOnScreen(Rect(node.left.toInt() - at[0], node.top.toInt() - at[1], node.right.toInt() - at[0], node.bottom.toInt() - at[1]), true)
                return true
            }
        }
        return false
    }
}
