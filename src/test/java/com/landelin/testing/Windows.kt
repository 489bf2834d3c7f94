package com.landelin.testing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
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
import androidx.core.graphics.ColorUtils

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
    fun click(text: String, asUser: Boolean = false): Boolean = if (asUser) reveal(text) && tap(text) else click(text, enabledOnly = false)

    /**
     * A finger's tap on what reads [text] (what reads just that, where something does): false unless it is drawn on screen
     * and what takes the tap is enabled.
     */
    fun tap(text: String): Boolean {
        val whole = roots().any { root -> views(root).any { named(it, text, true) } || nodes(root).any { matches(nodeText(it), text, true) } }
        return onScreen(text, whole) && click(text, enabledOnly = true, whole = whole)
    }

    /** [s] reads [text], or with [whole] reads just that (case aside). */
    private fun matches(s: CharSequence?, text: String, whole: Boolean) = s != null && if (whole) s.toString().equals(text, true) else s.contains(text, true)

    private fun named(v: View, text: String, whole: Boolean) = idName(v) == text || matches((v as? TextView)?.text, text, whole) || matches(v.contentDescription, text, whole)

    private fun click(text: String, enabledOnly: Boolean, whole: Boolean = false): Boolean {
        for (root in roots()) {
            views(root).firstOrNull { named(it, text, whole) }?.let { hit ->
                val target = generateSequence(hit) { it.parent as? View }.firstOrNull { it.isClickable } ?: hit
                return (!enabledOnly || hit.isEnabled && target.isEnabled && seen(target)) && target.performClick()
            }
            val hit = nodes(root).firstOrNull { matches(nodeText(it), text, whole) } ?: continue
            val target = generateSequence(hit) { it.parent }.firstOrNull { it.config.contains(SemanticsActions.OnClick) } ?: continue
            if (enabledOnly && target.config.contains(SemanticsProperties.Disabled)) return false
            return target.config[SemanticsActions.OnClick].action?.invoke() ?: false
        }
        return false
    }

    /**
     * Types [value] into the EditText with id name or hint [field] in the top-most window that has it, as the on-screen
     * keyboard does: the old text deleted key by key, digits sent as key events, other characters committed.
     */
    fun keys(field: String, value: String): Boolean {
        val e = roots().firstNotNullOfOrNull { root -> views(root).filterIsInstance<EditText>().firstOrNull { idName(it) == field || it.hint?.contains(field, true) == true } }
            ?: return false
        fun key(code: Int) = listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { e.dispatchKeyEvent(KeyEvent(it, code)) }
        e.requestFocus(); e.setSelection(e.text.length)
        repeat(e.text.length) { key(KeyEvent.KEYCODE_DEL) }
        val input = e.onCreateInputConnection(EditorInfo())
        for (ch in value) if (ch in '0'..'9') key(KeyEvent.KEYCODE_0 + (ch - '0')) else input.commitText(ch.toString(), 1)
        return true
    }

    /** Each of [texts], brought on screen as a swipe does, is drawn where no other text is drawn over it. */
    fun assertDrawnClear(vararg texts: String) = texts.forEach { reveal(it); org.junit.Assert.assertEquals("drawn over '$it' (shown: ${Windows.texts()})", emptyList<String>(), drawnOver(it)) }

    /**
     * The texts drawn over what holds [text] in the top-most window that shows it: every other text there whose place
     * covers a fifth of the smaller of the two, neither holding the other. Null where no window shows [text].
     */
    fun drawnOver(text: String): List<String>? {
        class Box(val text: String, val place: Rect, val owner: Any)
        for (root in roots()) {
            val boxes = views(root).filter { it is TextView && it !is EditText && !it.text.isNullOrBlank() }.mapNotNull { v ->
                Rect().takeIf { v.width > 0 && v.height > 0 && v.getGlobalVisibleRect(it) }?.let { Box((v as TextView).text.toString(), it, v) }
            } + views(root).filterIsInstance<RootForTest>().flatMap { host -> host.semanticsOwner.getAllSemanticsNodes(false).mapNotNull { n ->
                val t = n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
                n.boundsInWindow.takeIf { it.width > 0 && it.height > 0 }?.let { Box(t, Rect(it.left.toInt(), it.top.toInt(), it.right.toInt(), it.bottom.toInt()), n) }
            } }
            val mine = boxes.firstOrNull { it.text.contains(text, true) } ?: continue
            fun holds(a: Any, b: Any) = (a is View && b is View && generateSequence(b.parent as? View) { it.parent as? View }.any { it === a }) ||
                (a is SemanticsNode && b is SemanticsNode && generateSequence(b.parent) { it.parent }.any { it.id == a.id })
            return boxes.filter { other ->
                val both = Rect(mine.place)
                other !== mine && other.text != mine.text && !holds(mine.owner, other.owner) && !holds(other.owner, mine.owner) && both.intersect(other.place) &&
                    both.width() * both.height() * 5 >= minOf(mine.place.width() * mine.place.height(), other.place.width() * other.place.height())
            }.map { it.text }
        }
        return null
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
     * size, inside its window and not clipped away by what holds it: what a user can read or tap there. With [whole], what
     * reads just [text].
     */
    fun onScreen(text: String, whole: Boolean = false): Boolean = place(text, whole = whole)?.second?.isEmpty == false

    /**
     * The window that holds [text] (as [onScreen] finds it; only in what it writes where [written]) and the part of it
     * shown there, empty where none is.
     */
    private fun place(text: String, written: Boolean = false, whole: Boolean = false): Pair<View, Rect>? {
        for (root in roots()) {
            val window = Rect(0, 0, root.width, root.height)
            views(root).firstOrNull { v -> if (written) matches((v as? TextView)?.text, text, whole) else named(v, text, whole) }
                ?.let { hit -> val seen = Rect(); return root to (seen.takeIf { hit.width > 0 && hit.height > 0 && hit.getGlobalVisibleRect(it) && it.intersect(window) } ?: Rect()) }
            for (host in views(root).filterIsInstance<RootForTest>()) {
                val hit = host.semanticsOwner.getAllSemanticsNodes(true).firstOrNull {
                    matches(if (written) it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { t -> t.text }.orEmpty() else nodeText(it), text, whole)
                } ?: continue
                val shown = Rect()
                val bounds = hit.boundsInWindow
                return root to (shown.takeIf { (host as View).getGlobalVisibleRect(it) && bounds.width > 0 && bounds.height > 0 &&
                    it.intersect(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt(), bounds.bottom.toInt()) } ?: Rect())
            }
        }
        return null
    }

    /**
     * The WCAG contrast of what writes [text] with what is behind it, as its window draws it: behind is the commonest colour
     * on the edge of its shown box, in front the colour there that stands out most from it; 0 where it is not on screen.
     */
    fun contrast(text: String): Double {
        val (root, box) = place(text, written = true)?.takeIf { !it.second.isEmpty } ?: return 0.0
        val drawn = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        val pixels = IntArray(box.width() * box.height()).also { drawn.getPixels(it, 0, box.width(), box.left, box.top, box.width(), box.height()) }
            .map { it or 0xFF000000.toInt() }
        val behind = pixels.filterIndexed { i, _ -> i % box.width() == 0 || i % box.width() == box.width() - 1 || i < box.width() || i >= pixels.size - box.width() }
            .groupingBy { it }.eachCount().maxBy { it.value }.key
        return pixels.distinct().maxOf { ColorUtils.calculateContrast(it, behind) }
    }

    /**
     * Scrolls what holds [text] into its window, as a user's swipe on the list or page around it does: a view through
     * the scroll views above it, a Compose node through the scrollable above it. False if none holds it.
     */
    fun reveal(text: String): Boolean {
        for (root in roots()) {
            views(root).firstOrNull { named(it, text, false) }?.let { hit -> hit.requestRectangleOnScreen(Rect(0, 0, hit.width, hit.height), true); return true }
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
