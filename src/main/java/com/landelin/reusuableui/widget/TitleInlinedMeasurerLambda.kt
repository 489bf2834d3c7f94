/*
 * A semantics block that stores the given Measurer as the node's designInfoProvider, for use
 * wherever a SemanticsPropertyReceiver lambda is expected.
 */
package com.landelin.reusuableui.widget

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class TitleInlinedMeasurerLambda(
    private val measurer: Measurer,
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Exposes the measurer to design tooling through semantics.
        receiver.designInfoProvider = measurer
    }
}
