package com.landelin.reusuableui.composables.components

import androidx.compose.ui.semantics.SemanticsProperties_androidKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Stateless singleton, so one shared instance serves every row's semantics block.
 */
internal object AttributeRowViewSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        SemanticsProperties_androidKt.a(semantics)
    }
}
