package com.landelin.cart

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

/**
 * Like [com.landelin.testing.Screen], over every window the app shows, top-most first: the dialogs and bottom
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

    /** Clicks what holds [text] (text, description or id name) in the top-most window that has it; false if none. */
    fun click(text: String): Boolean {
        for (root in roots()) {
            views(root).firstOrNull { v ->
                idName(v) == text || (v as? TextView)?.text?.contains(text, true) == true || v.contentDescription?.contains(text, true) == true
            }?.let { hit -> return (generateSequence(hit) { it.parent as? View }.firstOrNull { it.isClickable } ?: hit).performClick() }
            val hit = nodes(root).firstOrNull { nodeText(it).contains(text, true) } ?: continue
            val target = generateSequence(hit) { it.parent }.firstOrNull { it.config.contains(SemanticsActions.OnClick) } ?: continue
            return target.config[SemanticsActions.OnClick].action?.invoke() ?: false
        }
        return false
    }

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
}
