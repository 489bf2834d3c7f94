/*
 * Sets contentDescription on the semantics node to the text captured at construction, for
 * accessibility services to read.
 */
package com.landelin.shop.widget

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal class SkuCardSubtitleSemantics(
    private val text: String,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) { semantics.contentDescription = text }
}
