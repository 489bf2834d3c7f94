package com.evdedex.lp_structured_content.data.model.elements

import com.evdedex.lp_structured_content.data.model.actions.Action

/**
 * An element the consumer can tap; [actions] run in order when it is clicked.
 */
abstract class ActionableElement(type: String) : SimpleElement(type) {
    var actions: List<Action>? = null
}
