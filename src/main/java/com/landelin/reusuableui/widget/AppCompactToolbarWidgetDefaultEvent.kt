/*
 * A no-op handler that drops every AppBarEvents value it receives.
 */
package com.landelin.reusuableui.widget

private val AppCompactToolbarWidgetDefaultEvent: (AppBarEvents) -> Unit = {}
