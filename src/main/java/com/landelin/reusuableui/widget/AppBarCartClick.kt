/*
 * Turns a no-argument click into an AppBarEvents.OnCartButtonClickListener event for the stored
 * handler.
 */
package com.landelin.reusuableui.widget

class AppBarCartClick(
    private val function: (AppBarEvents) -> Unit
) : () -> Unit {
    override fun invoke() {
        function.invoke(AppBarEvents.OnCartButtonClickListener)
    }

}
