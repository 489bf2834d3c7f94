/*
 * Semantics block for the radio button that sets the toggle state On or Off from
 * isSelected(methodId) and marks the node disabled whenever selected is false.
 */
package com.landelin.shop.pdp.widget

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState

class RadioButtonSemantics(val isSelected: (String) -> Boolean, val methodId: String, val selected: Boolean): (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.toggleableState = if (isSelected(methodId)) {
            ToggleableState.On
        } else {
            ToggleableState.Off
        }
        // The disabled mark is added apart from the toggle state, so a row can be reported as On
        // and disabled at once.
        if (!selected) {
            semantics.disabled()
        }
    }

}
