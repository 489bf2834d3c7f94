/*
 * Builds a semantics block that sets contentDescription from the compose_search_card_text string,
 * read through the given Context each time the block runs.
 */
package com.landelin.reusuableui.widget

import android.content.Context
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.landelin.reusuableui.R

internal fun SearchCardViewSemantics(context: Context): SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = context.getString(R.string.compose_search_card_text)
}
