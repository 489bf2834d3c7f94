package com.landelin.reusuableui.widget

/**
 * To handle click Event of the app bar
 */
internal class ShowIconClickLambda(val onEvent: (AppBarEvents) -> Unit) : () -> Unit {
    /**
     * No event parameter: every invocation emits OnRightIconClickListener to onEvent.
     */
    override fun invoke() {
        onEvent(AppBarEvents.OnRightIconClickListener)
    }
}
