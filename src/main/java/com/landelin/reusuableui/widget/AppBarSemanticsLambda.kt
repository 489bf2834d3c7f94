/*
 * A semantics block that turns on testTagsAsResourceId for the node it is applied to.
 */
package com.landelin.reusuableui.widget

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

/**
 * testTagsAsResourceId is experimental API, so this opt-in is required to set it.
 */
@OptIn(ExperimentalComposeUiApi::class)
private object AppBarSemanticsLambda : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.testTagsAsResourceId = true
    }
}
