/*
 * Composable content object with no state that draws ProductDeliveryMethodShimmerView using its
 * defaults.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.runtime.Composable

internal class ProductDeliveryMethodShimmerViewContent : @Composable () -> Unit {
    @Composable
    override fun invoke() = ProductDeliveryMethodShimmerView()
}
