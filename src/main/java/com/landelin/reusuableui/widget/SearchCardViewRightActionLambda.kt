/*
 * Click handler that reports a right action click to the wrapped callback.
 */
package com.landelin.reusuableui.widget

internal class SearchCardViewRightActionLambda(val callback: (AppBarEvents) -> Unit) : () -> Unit {
    override fun invoke() {
        callback(AppBarEvents.OnRightActionClickListener)
    }
}
