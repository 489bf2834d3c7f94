/*
 * Callback that does nothing: invoking it only returns Unit.
 */
package com.landelin.reusuableui.widget

internal class CartIconWithBadgeEmpty : () -> Unit {
    override fun invoke() {
    }
}
