/*
 * Holds the arguments for IconView and draws it whenever it is invoked inside a composition.
 */
package com.landelin.reusuableui.widget

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class IconViewContent(
    private val iconRes: Int,
    private val contentDescription: String,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val padding: PaddingValues,
    private val onClick: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Arguments are passed by position in IconView's order. Swapping the two same-typed
        // values, such as the Int icon resource, would compile but give wrong results.
        IconView(iconRes, contentDescription, modifier, enabled, padding, onClick)
    }
}
