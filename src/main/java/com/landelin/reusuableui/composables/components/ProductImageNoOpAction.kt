/*
 * Empty click handler for elements that must accept taps but do nothing with them.
 */
package com.landelin.reusuableui.composables.components

internal object ProductImageNoOpAction : () -> Unit {
    override fun invoke() {}
}
