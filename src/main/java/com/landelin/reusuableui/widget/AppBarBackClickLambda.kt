/*
 * Turns an app bar event handler into a click callback that sends OnBackClickListener.
 */
package com.landelin.reusuableui.widget

private class AppBarBackClickLambda(
    private val onClick: (AppBarEvents) -> Unit
) : () -> Unit {

    override fun invoke() = onClick(AppBarEvents.OnBackClickListener)
}
