package com.landelin.reusuableui.composables.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ProductEstimateDeliveryDateViewContent(
    private val text: String,
    private val modifier: Modifier?,
) : @Composable () -> Unit {
    /**
     * Constructor takes text first; the view receives modifier first, possibly null.
     */
    @Composable
    override fun invoke() = ProductEstimateDeliveryDateView(modifier, text)
}
