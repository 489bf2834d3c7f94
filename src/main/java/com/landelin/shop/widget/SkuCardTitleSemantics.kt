/*
 * Like the subtitle semantics, assigns the captured text as the node's contentDescription for
 * accessibility services.
 */
package com.landelin.shop.widget

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal class SkuCardTitleSemantics(
    private val text: String,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) { semantics.contentDescription = text }
}
