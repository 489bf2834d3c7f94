package com.landelin.reusuableui.widget

/**
 * Same as RightViewCartTypeCartClickLambda: any event is mapped to OnCartButtonClickListener.
 */
internal class RightViewIconAndCartTypeCartClickLambda(val onEvent: (AppBarEvents) -> Unit) : (AppBarEvents) -> Unit {
    override fun invoke(event: AppBarEvents) {
        onEvent(AppBarEvents.OnCartButtonClickListener)
    }
}
