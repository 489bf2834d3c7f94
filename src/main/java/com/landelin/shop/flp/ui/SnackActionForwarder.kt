/*
 * Adapts a SnackAction lambda into a named function type by passing each action straight through.
 */
package com.landelin.shop.flp.ui

import com.landelin.reusuableui.widget.SnackAction

private class SnackActionForwarder(
    private val onAction: (SnackAction) -> Unit,
) : (SnackAction) -> Unit {
    override fun invoke(action: SnackAction) = onAction(action)
}
