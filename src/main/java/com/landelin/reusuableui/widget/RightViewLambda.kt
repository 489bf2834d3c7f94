/*
 * Composable lambda that stores the arguments for RightView and passes rightViewType, enabled,
 * modifier and onEvent to it unchanged when invoked.
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class RightViewLambda(val rightViewType: RightViewType?, val enabled: Boolean, val modifier: Modifier, val onEvent: (AppBarEvents) -> Unit, private val changedFlags: Int): @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        RightView(rightViewType, enabled, modifier, onEvent)
    }
}
