/*
 * Wraps an event handler as a click callback that sends OnOtherRightIconClickListener.
 */
package com.landelin.reusuableui.widget

private class AppBarOtherRightIconClickLambda(
    private val onClick: (AppBarEvents) -> Unit
) : () -> Unit {

    override fun invoke() = onClick(AppBarEvents.OnOtherRightIconClickListener)
}
