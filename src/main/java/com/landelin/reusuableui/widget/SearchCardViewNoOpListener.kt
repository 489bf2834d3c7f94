/*
 * An AppBarEvents handler that does nothing with any event it receives.
 */
package com.landelin.reusuableui.widget

val SearchCardViewNoOpListener: (event: AppBarEvents) -> Unit = {}
