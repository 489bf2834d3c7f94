/*
 * SnackAction handler that ignores every action it receives.
 */
package com.landelin.shop.flp.ui

import com.landelin.reusuableui.widget.SnackAction

private class SnackActionNoOp : (SnackAction) -> Unit {
    override fun invoke(action: SnackAction) = Unit
}
