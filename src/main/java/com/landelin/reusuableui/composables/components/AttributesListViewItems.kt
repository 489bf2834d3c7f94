package com.landelin.reusuableui.composables.components

import androidx.compose.runtime.Composable

/**
 * Items are untyped; the element type is not checked here.
 */
internal class AttributesListViewItems(
    private val items: List<*>,
    private val index: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = AttributesListView(items, index)
}
