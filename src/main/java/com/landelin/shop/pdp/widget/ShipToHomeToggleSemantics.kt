/*
 * Builds semantics for the ship-to-home radio button. The toggleable state is On or Off depending
 * on isChecked for the key, and the node is marked disabled when it is not enabled.
 */
package com.landelin.shop.pdp.widget

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.toggleableState

class ShipToHomeToggleSemantics (
    private val isChecked: (String) -> Boolean,
    private val key: String,
    private val enabled: Boolean
): (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.toggleableState = if (isChecked(key)) {
            ToggleableState.On
        } else {
            ToggleableState.Off
        }
        // When enabled is true nothing is added here, so the node counts as enabled.
        if (!enabled)
            receiver.disabled()
    }
}
