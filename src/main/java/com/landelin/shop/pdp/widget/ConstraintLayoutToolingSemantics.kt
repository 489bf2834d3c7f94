/*
 * Sets the design-info provider on a semantics receiver to the given measurer, for use as a
 * semantics properties block.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.landelin.shop.pdp.widget

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class ConstraintLayoutToolingSemantics (
    private val measurer: Measurer
): (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Runs each time the semantics are built, so tooling reads this measurer.
        receiver.designInfoProvider = measurer
    }
}
