/*
 * Turns a no-argument click into an AppBarEvents.OnBackClickListener event for the stored handler.
 */
package com.landelin.reusuableui.widget

class AppBarBackClick(
    private val function: (AppBarEvents) -> Unit
) : () -> Unit {
    override fun invoke() {
        function.invoke(AppBarEvents.OnBackClickListener)
    }
}
