package com.landelin.reusuableui.widget

/**
 * Default no-op handler for events of the app bar
 */
internal class ShowCartIconDefaultOnEvent : (AppBarEvents) -> Unit {
    /**
     * The body is empty, so every event, cart clicks included, is dropped.
     */
    override fun invoke(event: AppBarEvents) {

    }
}
