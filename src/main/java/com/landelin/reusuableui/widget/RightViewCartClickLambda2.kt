package com.landelin.reusuableui.widget

/**
 * Same as RightViewCartClickLambda1: any event is mapped to OnCartButtonClickListener.
 */
internal class RightViewCartClickLambda2(val onEvent: (AppBarEvents) -> Unit) : (AppBarEvents) -> Unit {
    override fun invoke(event: AppBarEvents) {
        onEvent(AppBarEvents.OnCartButtonClickListener)
    }
}
