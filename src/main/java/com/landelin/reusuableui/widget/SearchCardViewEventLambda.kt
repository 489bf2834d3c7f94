/*
 * Event callback that ignores every app bar event it receives.
 */
package com.landelin.reusuableui.widget

internal object SearchCardViewEventLambda : (AppBarEvents) -> Unit {
    override fun invoke(event: AppBarEvents) {
        // No-op
    }
}
