/*
 * Semantics block that turns on testTagsAsResourceId, so test tags inside the node, such as the
 * dynamic content row tags, show up as resource ids for UiAutomator.
 */
package com.landelin.account.guest

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

internal object DynamicContentSemantics : Function1<SemanticsPropertyReceiver, Unit> {
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.testTagsAsResourceId = true
    }
}
