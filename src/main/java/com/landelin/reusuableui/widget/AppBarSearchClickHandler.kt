/*
 * Ignores the event it receives and always forwards OnSearchCardClickListener to onEvent.
 */
package com.landelin.reusuableui.widget

internal class AppBarSearchClickHandler(
    private val onEvent: (AppBarEvents) -> Unit
) : (AppBarEvents) -> Unit {
    override fun invoke(event: AppBarEvents) {
        onEvent(AppBarEvents.OnSearchCardClickListener)
    }
}
