/*
 * Semantics block for delivery method views that sets testTagsAsResourceId, exposing test tags in
 * the subtree as resource ids for UI Automator tests.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

@OptIn(ExperimentalComposeUiApi::class)
internal object ProductDeliveryMethodViewSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.testTagsAsResourceId = true
    }
}
