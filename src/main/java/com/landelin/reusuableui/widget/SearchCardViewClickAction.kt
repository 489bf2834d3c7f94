/*
 * Wraps onEvent into a click callback sending OnSearchCardClickListener on every call.
 */
package com.landelin.reusuableui.widget

internal fun SearchCardViewClickAction(onEvent: (event: AppBarEvents) -> Unit): () -> Unit = {
    onEvent.invoke(AppBarEvents.OnSearchCardClickListener)
}
