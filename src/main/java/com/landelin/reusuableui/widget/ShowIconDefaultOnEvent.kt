/*
 * No-op event handler whose invoke discards every AppBarEvents value passed in.
 */
package com.landelin.reusuableui.widget

internal class ShowIconDefaultOnEvent : (AppBarEvents) -> Unit {

    override fun invoke(event: AppBarEvents) {

    }
}
