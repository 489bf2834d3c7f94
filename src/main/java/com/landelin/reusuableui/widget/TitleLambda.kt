/*
 * A composable function object that holds the title's text parameters, centering and full-width
 * flags and modifier, and on each invocation renders Title with them in that order.
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class TitleLambda(
    private val textParams: TextParams,
    private val isCentered: Boolean,
    private val isFullWidth: Boolean,
    private val modifier: Modifier,
    private val changedFlags: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        com.landelin.reusuableui.widget.Title(
            textParams,
            isCentered,
            isFullWidth,
            modifier
        )
    }
}
