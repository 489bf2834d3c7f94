/*
 * Attaches the given ConstraintLayout DesignInfoProvider to a node's semantics under
 * DesignInfoDataKey, where design tooling can read layout information from the measurer.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.DesignInfoProvider
import androidx.constraintlayout.compose.DesignInfoDataKey

class ProductImageWithOverlayMeasurerSemantics(
    private val measurer: DesignInfoProvider,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) { semantics[DesignInfoDataKey] = measurer }
}
