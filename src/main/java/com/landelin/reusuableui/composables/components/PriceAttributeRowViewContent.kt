package com.landelin.reusuableui.composables.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class PriceAttributeRowViewContent(
    private val value: String,
    private val modifier: Modifier,
) : @Composable () -> Unit {
    /**
     * Constructor takes value first, but the view receives modifier first.
     */
    @Composable
    override fun invoke() = PriceAttributeRowView(modifier, value)
}
