package com.evdedex.lp_structured_content.data.model.actions

/**
 * An action attached to a clickable structured-content element, parsed from its "actions" list.
 */
abstract class Action(val type: String)
