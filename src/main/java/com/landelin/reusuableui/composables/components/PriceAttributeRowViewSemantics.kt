package com.landelin.reusuableui.composables.components

import androidx.compose.ui.semantics.SemanticsProperties_androidKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Stateless singleton; each invocation forwards the receiver unchanged to one call.
 */
internal object PriceAttributeRowViewSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        SemanticsProperties_androidKt.a(semantics)
    }
}
