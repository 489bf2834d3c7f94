/*
 * Publishes one shared composable lambda that draws the quantity screen with default state.
 */
package com.landelin.shop.pdp.widget

import androidx.compose.runtime.Composable

@Suppress("RedundantVisibilityModifier")
public final object ComposableSingletonsPdpQuantityComposeWidgetKt {
    @JvmField
    public val pdpQuantity : @Composable () -> Unit = PdpQuantityLambda.INSTANCE
}
