/*
 * Wraps the search card composable as invokable content, passing the stored modifier and event
 * callback through unchanged.
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class SearchCardViewContent(private val modifier: Modifier,private val callback: (AppBarEvents) -> Unit) {
    @Composable
    operator fun invoke() {
        SearchCardView(
            modifier = modifier,
            callback
        )
    }
}
