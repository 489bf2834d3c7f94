/*
 * Shares one composable lambda that draws the shipping info widget with no arguments.
 */
package com.landelin.shop.pdp.widget

import androidx.compose.runtime.Composable

@Suppress("RedundantVisibilityModifier")
internal object ProductDetailLambda {
    @JvmField
    public val INSTANCE: @Composable () -> Unit = {
        CustomAndPersonalizedShippingInfoWidget()
    }
}
