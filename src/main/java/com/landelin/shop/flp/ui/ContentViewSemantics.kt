package com.landelin.shop.flp.ui

import androidx.compose.ui.semantics.SemanticsProperties_androidKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Semantics lambda for [FavoritePublicListBottomSheetScreen.PublicListContentView].
 */
internal object ContentViewSemantics : (SemanticsPropertyReceiver) -> Unit {
    
    /**
     * A single shared instance serves every use.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Applies this one semantics property to the content view's receiver.
        SemanticsProperties_androidKt.a(receiver)
    }
}
