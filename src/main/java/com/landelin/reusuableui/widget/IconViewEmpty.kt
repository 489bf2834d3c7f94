/*
 * Callback that does nothing: invoking it only returns Unit.
 */
package com.landelin.reusuableui.widget

internal class IconViewEmpty : () -> Unit {
    override fun invoke() {
    }
}
