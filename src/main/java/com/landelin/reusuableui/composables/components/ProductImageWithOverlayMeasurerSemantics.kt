package com.landelin.reusuableui.composables.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.ToolingUtilsKt

/**
 * Holds one Measurer and hands it, with the receiver, to every invocation.
 */
class ProductImageWithOverlayMeasurerSemantics(
    private val measurer: Measurer,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) { ToolingUtilsKt.a(semantics, measurer) }
}
