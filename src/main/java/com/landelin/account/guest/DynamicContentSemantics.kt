package com.landelin.account.guest

import androidx.compose.ui.semantics.SemanticsProperties_androidKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * One stateless instance is shared by the semantics of every dynamic content row.
 */
internal object DynamicContentSemantics : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        SemanticsProperties_androidKt.a(receiver)
    }
}
