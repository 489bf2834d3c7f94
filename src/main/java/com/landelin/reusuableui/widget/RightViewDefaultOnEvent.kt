/*
 * No-op event handler that discards every AppBarEvents value it receives.
 */
package com.landelin.reusuableui.widget

internal class RightViewDefaultOnEvent : (AppBarEvents) -> Unit {
    override fun invoke(event: AppBarEvents) {

    }
}
