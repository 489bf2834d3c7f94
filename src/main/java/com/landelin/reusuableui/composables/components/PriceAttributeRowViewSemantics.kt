/*
 * Semantics block for price attribute rows; setting testTagsAsResourceId lets UI Automator find
 * descendants by their test tags, read as resource ids.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

@OptIn(ExperimentalComposeUiApi::class)
internal object PriceAttributeRowViewSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.testTagsAsResourceId = true
    }
}
