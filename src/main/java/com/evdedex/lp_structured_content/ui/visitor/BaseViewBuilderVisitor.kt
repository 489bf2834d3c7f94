package com.evdedex.lp_structured_content.ui.visitor

import android.content.Context
import com.evdedex.lp_structured_content.data.model.actions.Action
import com.evdedex.lp_structured_content.data.model.elements.ActionableElement

/**
 * Builds the views of structured-content elements in [a] (the context the views are made in) and
 * hands the actions of a tapped element to [actionsListener].
 */
open class BaseViewBuilderVisitor(
    @JvmField val a: Context,
    private val actionsListener: (List<Action>, ActionableElement) -> Unit
) {
    /** Context whose resources the built views read. */
    val g: Context
        get() = a

    /** Texts and constraints of the last tapped element, as handed over by its view. */
    var lastTextsAndConstraints: List<Any?> = emptyList()
        private set

    /**
     * Click on the view of [element]: [textsAndConstraints] are kept for the element, and its
     * actions, if any, go to the listener.
     */
    fun h(textsAndConstraints: List<Any?>, element: ActionableElement) {
        lastTextsAndConstraints = textsAndConstraints
        element.actions?.takeIf { it.isNotEmpty() }?.let { l(it, element, true) }
    }

    /**
     * Runs [clickData] of [element]; [fromView] is true for a tap on the element's view and false
     * for a tap on one of its parts (such as a map marker).
     */
    fun l(clickData: List<Action>, element: ActionableElement, fromView: Boolean) {
        actionsListener(clickData, element)
    }
}
