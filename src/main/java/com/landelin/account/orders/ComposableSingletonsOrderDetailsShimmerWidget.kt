package com.landelin.account.orders

import androidx.compose.runtime.Composable

/**
 * Composable lambda used by the order details shimmer widget.
 */
val shimmerWidgetLambda: @Composable () -> Unit = ShimmerWidgetContent.content
