package com.landelin.reusuableui.composables.components

import androidx.compose.runtime.Composable

internal class ProductEstimateDeliveryDatePreviewContent : @Composable () -> Unit {
    /**
     * Passes a null modifier alongside a fixed sample date range.
     */
    @Composable
    override fun invoke() = ProductEstimateDeliveryDateView(null, "Wed 3/27-Thu 3/28")
}
