/*
 * Semantics block for estimated delivery date views that sets testTagsAsResourceId, so UI
 * Automator can match their test tags as resource ids.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

@OptIn(ExperimentalComposeUiApi::class)
internal object ProductEstimateDeliveryDateViewSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.testTagsAsResourceId = true
    }
}
