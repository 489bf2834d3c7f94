/*
 * Draws the badge label as white Text, so a plain string can be passed where a row-content
 * composable lambda is expected.
 */
package com.landelin.reusuableui.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class CartBadgeContent(
    val badgeText: String,
    val changed: Int
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        Text(
            badgeText,
            color = Color.White
        )
    }
}
