/*
 * Acts as a semantics block that passes the stored Measurer to a on the receiver each time it is
 * invoked.
 */
package com.landelin.reusuableui.widget

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.a

public class AppBarSemanticsConfig(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.a(measurer)
    }
}
