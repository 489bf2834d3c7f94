/*
 * A composable function object that, when invoked, renders SubTitle with the stored subtitle
 * parameters, enabled flag and modifier, passed in that order.
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class SubTitleLambda(
    private val subTitleParams: SubTitleParams,
    private val enabled: Boolean,
    private val modifier: Modifier,
    private val changedFlags: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        com.landelin.reusuableui.widget.SubTitle(
            subTitleParams,
            enabled,
            modifier
        )
    }
}
