package com.landelin.reusuableui.widget

/**
 * To handle click Event of the app bar
 */
internal class ShowCartIconClickLambda(val onEvent: (AppBarEvents) -> Unit) : () -> Unit {
    /**
     * Takes no arguments; each click emits OnCartButtonClickListener to onEvent.
     */
    override fun invoke() {
        onEvent(AppBarEvents.OnCartButtonClickListener)
    }
}
