package com.landelin.shop.pdp.fragment

import androidx.compose.ui.semantics.SemanticsProperties_androidKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Holds no state, so one shared object serves every header composition.
 */
object MultiProductDetailsHeaderSemantics : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        SemanticsProperties_androidKt.a(receiver)
    }
}
