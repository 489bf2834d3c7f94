/*
 * Semantics block for attribute rows that turns on testTagsAsResourceId, so test tags in that
 * subtree show up as resource ids to UI Automator.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

@OptIn(ExperimentalComposeUiApi::class)
internal object AttributeRowViewSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.testTagsAsResourceId = true
    }
}
