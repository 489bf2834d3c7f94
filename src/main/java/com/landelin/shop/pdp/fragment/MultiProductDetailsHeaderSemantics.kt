/*
 * Semantics block that sets `testTagsAsResourceId` to true, so test tags below it show up as
 * resource ids to UI testing tools; it needs the experimental opt-in.
 */
package com.landelin.shop.pdp.fragment

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object MultiProductDetailsHeaderSemantics : (SemanticsPropertyReceiver) -> Unit {

    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.testTagsAsResourceId = true
    }
}
