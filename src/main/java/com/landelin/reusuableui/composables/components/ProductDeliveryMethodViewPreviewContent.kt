/*
 * Preview content that builds a ProductItemModel from sampleProduct and renders
 * ProductDeliveryMethodView with it, leaving the other parameters at their defaults.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.runtime.Composable

internal class ProductDeliveryMethodViewPreviewContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ProductDeliveryMethodView(
            model = with(sampleProduct) {
                // The arguments are positional, so their order must match the constructor; null
                // name, description or productTotal become empty strings.
                ProductItemModel(
                    name ?: "",
                    description ?: "",
                    productTotal ?: "",
                    status,
                    deliveryMethodChevron,
                    statusLabel,
                )
            },
        )
    }
}
