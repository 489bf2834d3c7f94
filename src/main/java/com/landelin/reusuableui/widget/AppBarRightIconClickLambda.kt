/*
 * Wraps an event handler as a click callback that sends OnRightIconClickListener.
 */
package com.landelin.reusuableui.widget

private class AppBarRightIconClickLambda(
    private val onClick: (AppBarEvents) -> Unit
) : () -> Unit {

    override fun invoke() = onClick(AppBarEvents.OnRightIconClickListener)
}
