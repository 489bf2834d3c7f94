/*
 * Click handler that ignores its argument and always forwards OnRightIconClickListener to onEvent.
 */
package com.landelin.reusuableui.widget

internal class RightViewIconTypeRightIconClickLambda(val onEvent: (AppBarEvents) -> Unit) : (AppBarEvents) -> Unit {
    override fun invoke(event: AppBarEvents) {
        onEvent(AppBarEvents.OnRightIconClickListener)
    }
}
