package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class CartIconWithBadgeContent(
    private val text: String,
    private val modifier: Modifier?,
    private val onClick: () -> Unit
) : (Composer, Int) -> Unit {

    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Passes text, modifier and onClick straight through, and modifier may be null.
        CartIconWithBadge(text, modifier, onClick)
    }
}
