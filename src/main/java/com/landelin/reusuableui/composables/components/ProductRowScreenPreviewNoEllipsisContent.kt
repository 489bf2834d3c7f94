/*
 * Preview content that shows ProductListScreen with one row built from sampleProduct. Null id,
 * name and brand become empty strings, and every other ProductListScreen parameter keeps its
 * default.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.runtime.Composable
import kotlin.collections.listOf

internal object ProductRowScreenPreviewNoEllipsisContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ProductListScreen(
            items = listOf(
                ProductItemModel(
                    sampleProduct.productId ?: "",
                    sampleProduct.name ?: "",
                    sampleProduct.brand ?: "",
                    sampleProduct.imageUrl,
                    sampleProduct.description,
                    sampleProduct.attributes
                )
            )
        )
    }
}
