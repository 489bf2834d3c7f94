package com.landelin.scheduler.fragment

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

/**
 * Semantics block that exposes the measurer as design info of the scheduler ConstraintLayout.
 */
private class SchedulerLayoutSemantics(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Exposes the measurer so layout tooling can query resolved constraint positions through
        // the semantics tree.
        receiver.designInfoProvider = measurer
    }
}
