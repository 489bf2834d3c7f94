/*
 * Semantics block that turns on testTagsAsResourceId, so the test tags under the element it is
 * applied to appear as resource ids to UI automation tools outside Compose.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

@OptIn(ExperimentalComposeUiApi::class)
internal object ProductRowSemanticsBlock : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.testTagsAsResourceId = true
    }
}
