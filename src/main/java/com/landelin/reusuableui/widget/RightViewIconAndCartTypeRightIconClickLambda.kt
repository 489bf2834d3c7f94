package com.landelin.reusuableui.widget

/**
 * Same mapping as RightViewIconTypeRightIconClickLambda: any event becomes OnRightIconClickListener.
 */
internal class RightViewIconAndCartTypeRightIconClickLambda(val onEvent: (AppBarEvents) -> Unit) : (AppBarEvents) -> Unit {
    override fun invoke(event: AppBarEvents) {
        onEvent(AppBarEvents.OnRightIconClickListener)
    }
}
