/*
 * Takes an event handler and returns a no-argument lambda that sends OnBackClickListener to that
 * handler each time it runs.
 */
package com.landelin.reusuableui.widget

private val LeftIconOnBackClick = { onEvent: (AppBarEvents) -> Unit ->
    { onEvent(AppBarEvents.OnBackClickListener) }
}
