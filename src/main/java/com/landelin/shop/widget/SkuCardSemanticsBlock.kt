/*
 * Turns on testTagsAsResourceId so test tags in this subtree are exposed as resource ids, an
 * experimental API that needs an opt-in.
 */
package com.landelin.shop.widget

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object SkuCardSemanticsBlock : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        @OptIn(ExperimentalComposeUiApi::class)
        semantics.testTagsAsResourceId = true
    }
}
