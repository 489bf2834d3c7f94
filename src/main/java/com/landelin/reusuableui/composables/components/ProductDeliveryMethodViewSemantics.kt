package com.landelin.reusuableui.composables.components

import androidx.compose.ui.semantics.SemanticsProperties_androidKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Holds no state; one instance serves every delivery method view.
 */
internal object ProductDeliveryMethodViewSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        SemanticsProperties_androidKt.a(semantics)
    }
}
