package com.landelin.reusuableui.widget

/**
 * Same mapping as RightViewRightIconClickLambda1: any event becomes OnRightIconClickListener.
 */
internal class RightViewRightIconClickLambda2(val onEvent: (AppBarEvents) -> Unit) : (AppBarEvents) -> Unit {
    override fun invoke(event: AppBarEvents) {
        onEvent(AppBarEvents.OnRightIconClickListener)
    }
}
