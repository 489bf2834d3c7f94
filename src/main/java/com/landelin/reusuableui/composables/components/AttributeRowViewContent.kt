/*
 * Holds a pair, modifier and index, and renders AttributeRowView with exactly those values
 * whenever it is invoked as composable content.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class AttributeRowViewContent(
    private val pair: Pair<String, String>,
    private val modifier: Modifier,
    private val index: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = AttributeRowView(pair, modifier, index)
}
