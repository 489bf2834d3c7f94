/*
 * A no-op handler that drops every AppBarEvents value it receives.
 */
package com.landelin.reusuableui.widget

private val LeftIconDefaultEvent: (AppBarEvents) -> Unit = {}
