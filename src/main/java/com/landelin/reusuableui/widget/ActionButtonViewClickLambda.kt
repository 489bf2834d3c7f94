/*
 * Adapts an ActionButtonInfo into a no-argument callback that runs its onClick.
 */
package com.landelin.reusuableui.widget

private class ActionButtonViewClickLambda(
    private val info: ActionButtonInfo
) : () -> Unit {

    override fun invoke() = info.onClick()
}
