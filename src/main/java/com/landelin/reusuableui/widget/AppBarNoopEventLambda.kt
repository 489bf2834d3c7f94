/*
 * An event handler that ignores every AppBarEvents value it receives.
 */
package com.landelin.reusuableui.widget

private object AppBarNoopEventLambda : (AppBarEvents) -> Unit {

    override fun invoke(it: AppBarEvents) {}
}
