/*
 * Click handler that ignores its argument and always forwards OnSearchCardClickListener to
 * onEvent.
 */
package com.landelin.reusuableui.widget

internal class RightViewSearchClickLambda(val onEvent: (AppBarEvents) -> Unit): (AppBarEvents) -> Unit {
    override fun invoke(event: AppBarEvents) {
        onEvent(AppBarEvents.OnSearchCardClickListener)
    }
}
