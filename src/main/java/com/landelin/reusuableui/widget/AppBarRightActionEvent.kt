/*
 * Wraps an AppBarEvents handler and forwards OnRightActionClickListener to it, whatever event it
 * is invoked with.
 */
package com.landelin.reusuableui.widget

class AppBarRightActionEvent(
    private val function: (AppBarEvents) -> Unit
) : (AppBarEvents) -> Unit{
    override fun invoke(event: AppBarEvents) {
        function(AppBarEvents.OnRightActionClickListener)
    }
}
