/*
 * Composable content that takes a RowScope receiver and shows the stored text as one Text element.
 */
package com.landelin.reusuableui.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

internal class CartIconWithBadgeTextLambda(
    private val text: String
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        // The colour is fixed to white here, so callers cannot change it through this class.
        Text(text, color = Color.White)
    }
}
