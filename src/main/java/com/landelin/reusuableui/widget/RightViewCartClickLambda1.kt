package com.landelin.reusuableui.widget

internal class RightViewCartClickLambda1(val onEvent: (AppBarEvents) -> Unit) : (AppBarEvents) -> Unit {
    override fun invoke(event: AppBarEvents) {
        // The incoming event is ignored; this always forwards OnCartButtonClickListener instead.
        onEvent(AppBarEvents.OnCartButtonClickListener)
    }
}
