/*
 * Packages an ActionButtonInfo and a Modifier as a composable lambda object; invoking it renders
 * ActionButtonView with those two values.
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ActionButtonViewContent(
    private val info: ActionButtonInfo,
    private val modifier: Modifier
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ActionButtonView(
            info,
            modifier,
        )
    }
}
