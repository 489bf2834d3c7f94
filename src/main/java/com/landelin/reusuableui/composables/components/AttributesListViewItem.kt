package com.landelin.reusuableui.composables.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class AttributesListViewItem(
    private val model: ProductItemModel,
    private val position: Int,
    private val modifier: Modifier,
    private val expanded: Boolean,
    private val visible: Boolean,
) : @Composable () -> Unit {
    /**
     * Argument order matters: expanded precedes visible, both Booleans, so swaps compile silently.
     */
    @Composable
    override fun invoke() = AttributesListView(model, position, modifier, expanded, visible)
}
