/*
 * Carries the arguments for CartIconWithBadge and draws it when invoked inside a composition.
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class CartIconWithBadgeContent(
    private val text: String,
    private val modifier: Modifier,
    private val onClick: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The call order is modifier, text, onClick, which differs from the constructor's order of
        // text, modifier, onClick.
        CartIconWithBadge(modifier, text, onClick)
    }
}
