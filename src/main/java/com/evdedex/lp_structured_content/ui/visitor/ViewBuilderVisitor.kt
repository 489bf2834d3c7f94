package com.evdedex.lp_structured_content.ui.visitor

import android.content.Context
import com.evdedex.lp_structured_content.data.model.actions.Action
import com.evdedex.lp_structured_content.data.model.elements.ActionableElement

/**
 * The visitor that also builds map elements ([com.evdedex.lp_structured_content.data.model.elements.basic.MapElement]);
 * taps on them go through [l] like on any actionable element.
 */
class ViewBuilderVisitor(
    context: Context,
    actionsListener: (List<Action>, ActionableElement) -> Unit
) : BaseViewBuilderVisitor(context, actionsListener)
