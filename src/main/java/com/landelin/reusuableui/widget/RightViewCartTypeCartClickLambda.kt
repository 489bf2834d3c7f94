/*
 * Click handler that ignores its argument and always forwards OnCartButtonClickListener to
 * onEvent.
 */
package com.landelin.reusuableui.widget

internal class RightViewCartTypeCartClickLambda(val onEvent: (AppBarEvents) -> Unit) : (AppBarEvents) -> Unit {
    override fun invoke(event: AppBarEvents) {
        onEvent(AppBarEvents.OnCartButtonClickListener)
    }
}
