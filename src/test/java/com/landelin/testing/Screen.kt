package com.landelin.testing

import android.app.Activity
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

/** Reads and drives what an activity shows, as a user does: classic views and Compose nodes alike. */
object Screen {
    private fun views(root: View): List<View> = buildList {
        fun walk(v: View) { add(v); if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
        walk(root)
    }

    private fun shown(v: View): Boolean = generateSequence(v) { it.parent as? View }.all { it.visibility == View.VISIBLE }

    private fun idName(view: View) = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null

    private fun shownViews(activity: Activity) = views(activity.window.decorView).filter { shown(it) }

    private fun nodes(activity: Activity): List<SemanticsNode> =
        shownViews(activity).filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

    private fun nodeText(n: SemanticsNode): String = listOfNotNull(
        n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text },
        n.config.getOrNull(SemanticsProperties.EditableText)?.text,
        n.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" "),
        n.config.getOrNull(SemanticsProperties.TestTag),
    ).joinToString(" ")

    /** Every text shown: the views' texts and descriptions, then Compose's. */
    fun texts(activity: Activity): List<String> =
        shownViews(activity).mapNotNull { (it as? TextView)?.text?.toString() ?: it.contentDescription?.toString() }.filter { it.isNotBlank() } +
            nodes(activity).map { nodeText(it) }.filter { it.isNotBlank() }

    /**
     * Clicks the first shown view or Compose node whose text, description or id name holds [text], as a tap would: false if
     * none, or if what would take the tap is disabled.
     */
    fun click(activity: Activity, text: String): Boolean {
        shownViews(activity).firstOrNull { v ->
            idName(v) == text || (v as? TextView)?.text?.contains(text, true) == true || v.contentDescription?.contains(text, true) == true
        }?.let { hit ->
            val target = generateSequence(hit) { it.parent as? View }.firstOrNull { it.isClickable } ?: hit
            if (!target.isEnabled) return false
            target.performClick()
            return true
        }
        val hit = nodes(activity).firstOrNull { nodeText(it).contains(text, true) } ?: return false
        val target = generateSequence(hit) { it.parent }.firstOrNull { it.config.contains(SemanticsActions.OnClick) } ?: return false
        if (target.config.contains(SemanticsProperties.Disabled)) return false
        return target.config[SemanticsActions.OnClick].action?.invoke() ?: false
    }

    /** Types [value] into the shown EditText with id name or hint [field], or the Compose text field whose label holds it. */
    fun type(activity: Activity, field: String, value: String): Boolean {
        shownViews(activity).filterIsInstance<EditText>().firstOrNull { idName(it) == field || it.hint?.contains(field, true) == true }
            ?.let { it.setText(value); return true }
        val node = nodes(activity).firstOrNull { it.config.contains(SemanticsActions.SetText) && nodeText(it).contains(field, true) } ?: return false
        return node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(value)) ?: false
    }
}
