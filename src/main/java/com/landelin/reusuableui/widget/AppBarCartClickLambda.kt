/*
 * Turns an app bar event handler into a click callback that sends OnCartButtonClickListener.
 */
package com.landelin.reusuableui.widget

private class AppBarCartClickLambda(
    private val onClick: (AppBarEvents) -> Unit
) : () -> Unit {

    override fun invoke() = onClick(AppBarEvents.OnCartButtonClickListener)
}
