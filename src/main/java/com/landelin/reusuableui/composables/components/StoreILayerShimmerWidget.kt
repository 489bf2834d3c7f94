/*
 * Draws a loading placeholder for a store list. StoreLayerShimmerList stacks five
 * StoreLayerShimmerItem rows inside AppTheme. Each row pairs a square image block with two
 * text-line bars from StoreLayerShimmerCell and is followed by a divider. Every block is painted
 * with a Brush from shimmerBrush(). The list fetches one brush per row and passes it down, while
 * each cell calls shimmerBrush() for itself.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.theme.AppTheme

@Composable
fun StoreLayerShimmerCell(
    topPadding: Dp = 0.dp
) {
    // The bar is a fixed 149 by 14 dp. Padding comes before background, so the top gap stays
    // unpainted.
    Spacer(
        modifier = Modifier
            .padding(top = topPadding)
            .width(149.dp)
            .height(14.dp)
            .background(shimmerBrush())
    )
}

/**
 * Emits a Row and then a Divider with no wrapping container, so both become siblings in the
 * caller's layout; in StoreLayerShimmerList that is the Column.
 */
@Composable
fun StoreLayerShimmerItem(brush: Brush) {
    // Store Item
    Row(
        modifier = Modifier
            .padding(top = 16.dp, end = 8.dp, bottom = 16.dp)
            .wrapContentHeight()
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Image
        Box(
            modifier = Modifier
                .padding(start = 10.dp, end = 15.dp)
                .wrapContentHeight()
                .wrapContentWidth()
        ) {
            // The width and height use the same dimension resource, so the image placeholder is
            // always square.
            Spacer(
                modifier = Modifier
                    .padding(0.dp)
                    .width(dimensionResource(id = R.dimen.width_height_40dp))
                    .height(dimensionResource(id = R.dimen.width_height_40dp))
                    .background(brush)
            )
        }
        // Details
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            StoreLayerShimmerCell()
            StoreLayerShimmerCell(topPadding = 4.dp)
        }
    }
    // Divider
    Divider(
        modifier = Modifier
            .height(0.5.dp)
            .background(color = colorResource(id = R.color.divider_color))
    )
}

@Composable
fun StoreLayerShimmerList(modifier: Modifier = Modifier) {
    AppTheme {
        // The caller's modifier comes first, and the 16 dp start and bottom padding is added on
        // top of it.
        Column(
            modifier = modifier.padding(start = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // 0..4 is inclusive, so this draws five rows.
            for (i in 0..4) {
                StoreLayerShimmerItem(brush = shimmerBrush())
            }
        }
    }
}

@Composable
fun PreviewStoreShimmerList() {
    // Uses the default Modifier, so only the list's own padding applies.
    StoreLayerShimmerList()
}
