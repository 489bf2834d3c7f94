/*
 * Shows the order detail shimmer with 12 dp of padding at the top, held in one shared lambda.
 */
package com.landelin.account.orders

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 *  Shimmer for Order Details
 */
object ShimmerWidgetContent {
    val content: @Composable () -> Unit = {
        OrderDetailShimmer(modifier = Modifier.padding(top = 12.dp))
    }
}
