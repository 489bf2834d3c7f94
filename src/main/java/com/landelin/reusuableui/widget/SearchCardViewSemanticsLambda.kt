/*
 * Semantics block that sets the receiver's content description to the search string, resolved from
 * the given context each time it runs.
 */
package com.landelin.reusuableui.widget

import android.content.Context
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.landelin.reusuableui.R

internal class SearchCardViewSemanticsLambda(val context: Context) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
           receiver.contentDescription = context.getString(R.string.search)
    }
}
