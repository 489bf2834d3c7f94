/*
 * Captures a model, modifier and optional change callback, then forwards all three unchanged to
 * ProductDeliveryMethodView when invoked as composable content.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ProductDeliveryMethodViewContent(
    private val model: ProductItemModel,
    private val modifier: Modifier,
    private val onChange: ((ProductRowItemEvent) -> Unit)?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = ProductDeliveryMethodView(model, modifier, onChange)
}
