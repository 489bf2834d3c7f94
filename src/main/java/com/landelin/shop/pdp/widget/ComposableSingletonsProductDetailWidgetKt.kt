/*
 * Publishes one shared composable lambda that draws the custom and personalized shipping info
 * widget.
 */
package com.landelin.shop.pdp.widget

import androidx.compose.runtime.Composable

@Suppress("RedundantVisibilityModifier")
public final object ComposableSingletonsProductDetailWidgetKt {
    @JvmField
    public val customAndPersonalizedShippingInfo : @Composable () -> Unit =
        ProductDetailLambda.INSTANCE
}
