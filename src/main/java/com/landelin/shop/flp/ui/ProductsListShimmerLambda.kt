/*
 * Gives lazy grids a placeholder item that draws a ProductShimmerCard using the brush from
 * createShimmerBrush.
 */
package com.landelin.shop.flp.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.landelin.shop.widget.createShimmerBrush

val shimmerLambda: @Composable() (LazyGridItemScope.() -> Unit) =
    @Composable {
        ProductShimmerCard(
            brush = createShimmerBrush()
        )
    }
