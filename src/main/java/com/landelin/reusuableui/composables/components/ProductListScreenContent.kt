/*
 * Forwards its stored items, modifier, highlight flag and click callback unchanged to
 * ProductListScreen, so a whole list screen can be passed around as slot content.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ProductListScreenContent(
    private val items: List<ProductItemModel>?,
    private val modifier: Modifier,
    private val highlighted: Boolean,
    private val onItemClick: ((ProductRowItemEvent) -> Unit)?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ProductListScreen(
            items = items,
            modifier = modifier,
            highlighted = highlighted,
            onItemClick = onItemClick
        )
    }
}
