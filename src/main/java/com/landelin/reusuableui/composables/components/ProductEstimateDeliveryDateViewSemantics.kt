package com.landelin.reusuableui.composables.components

import androidx.compose.ui.semantics.SemanticsProperties_androidKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Stateless singleton; the receiver is forwarded unchanged and nothing else is set.
 */
internal object ProductEstimateDeliveryDateViewSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        SemanticsProperties_androidKt.a(semantics)
    }
}
