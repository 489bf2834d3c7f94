/*
 * Turns a no-argument click into an AppBarEvents.OnRightActionClickListener event for the stored
 * handler.
 */
package com.landelin.reusuableui.widget

class AppBarRightActionClick(
    private val function: (AppBarEvents) -> Unit
) : () -> Unit {
    override fun invoke() {
        function.invoke(AppBarEvents.OnRightActionClickListener)
    }
}
