/*
 * Semantics block for the content view that exposes its Compose test tags as Android resource ids
 * to view-based test tools.
 */
package com.landelin.shop.flp.ui

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

/**
 * Semantics lambda for [FavoritePublicListBottomSheetScreen.PublicListContentView].
 */
internal object ContentViewSemantics : (SemanticsPropertyReceiver) -> Unit {
    
    /**
     * The property is experimental, so the opt-in is required.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.testTagsAsResourceId = true
    }
}
