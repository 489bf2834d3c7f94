/*
 * Extension checks for structured-content elements: whether every action is a publish-text or
 * date-picker action, and a blocked flag taken from the element, else from its complexElement.
 */
package com.evdedex.lp_structured_content.ui.utils

import com.evdedex.lp_structured_content.data.model.actions.DatePickerAction
import com.evdedex.lp_structured_content.data.model.actions.PublishTextAction
import com.evdedex.lp_structured_content.data.model.elements.ActionableElement
import com.evdedex.lp_structured_content.data.model.elements.SimpleElement

internal fun ActionableElement.containOnlyInteractiveActions(): Boolean {
    // Null actions give false; an empty list gives true.
    return actions?.all { it is PublishTextAction || it is DatePickerAction } == true
}

internal fun SimpleElement.shouldBeBlocked(): Boolean? {
    return shouldBeBlockedFlag ?: complexElement?.shouldBeBlocked()
}
