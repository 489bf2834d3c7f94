/*
 * Draws a loading skeleton for an order's details. Every block is a ShimmerCell, a Spacer painted
 * with shimmerBrush, and the larger composables only arrange those cells into cards, rows and
 * dividers. OrderDetailShimmer stacks a product-and-status card above an order-details card.
 * OrderNumberComponent and RowComponent each emit a Box followed by a Divider with no wrapping
 * layout, so they rely on being called inside a Column, as every caller here does. The functions
 * hold no state and take no data, and all sizes are fixed dp values.
 */
package com.landelin.account.orders

import com.landelin.account.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.landelin.reusuableui.composables.components.shimmerBrush
import com.landelin.reusuableui.composables.theme.AppTheme

@Composable
fun OrderDetailShimmer(modifier: Modifier) {
    AppTheme {
        Column(modifier = modifier) {
            ProductsStatusComponent()
            OrderDetailComponent()
        }
    }
}

@Composable
fun OrderDetailComponent() {
    // Padding comes before background in the chain, so the 16, 16 and 15 dp margins stay unpainted
    // and the tinted rounded card covers only the inner area.
    Box(
        modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 15.dp)
            .wrapContentSize()
            .fillMaxWidth()
            .background(colorResource(id = R.color.color_f5f2f0), RoundedCornerShape(3.dp))
    ) {
        Column(
            modifier = Modifier
                .padding(start = 16.dp, bottom = 13.dp)
                .fillMaxWidth()
                .wrapContentSize()
        ) {
            OrderNumberComponent()
            RowComponent(true, 18f, 18f)
            repeat(2) {
                // A 50 dp right cell beside the 18 dp left one makes the row 50 dp tall under its
                // 15 dp top padding. The left cell keeps the Box's default top-start place, and
                // the right one is centred vertically.
                RowComponent(true, 18f, 50f)
            }
            repeat(2) {
                RowComponent(true, 18f, 18f)
            }
            // Five rows with the defaults: both cells are 15 dp tall and there is no divider
            // between them.
            repeat(5) {
                RowComponent()
            }
        }
    }
}

@Composable
fun ProductsStatusComponent() {
    Box(
        modifier = Modifier
            .padding(start = 16.dp, end = 15.dp)
            .wrapContentSize()
            .fillMaxWidth()
            .background(colorResource(id = R.color.color_f5f2f0), RoundedCornerShape(3.dp))
    ) {
        Column(
            modifier = Modifier
                .padding(bottom = 13.dp)
                .fillMaxWidth()
                .wrapContentSize()
        ) {
            Column(modifier = Modifier.padding(start = 13.dp)) {
                // Each topOffset becomes empty space above the painted cell, so these three stack
                // as 14+18, 10+18 and 15+18 dp.
                ShimmerCell(modifier = Modifier.width(120.dp), topOffset = 14f)
                ShimmerCell(modifier = Modifier.width(80.dp), topOffset = 10f)
                ShimmerCell(modifier = Modifier.width(201.dp), topOffset = 15f)
            }
            // This divider sits outside the indented columns, so it spans the full card width.
            Divider(
                modifier = Modifier
                    .padding(top = 15.dp)
                    .height(.5.dp)
                    .background(color = colorResource(id = R.color.color_d3d3d3))
            )
            Column(modifier = Modifier.padding(start = 13.dp)) {
                OrderNumberComponent()
                ProductDetailComponent()
            }
        }
    }
}

@Composable
fun ProductDetailComponent() {
    Box(
        modifier = Modifier
            .padding(start = 5.dp, top = 16.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.Center
    ) {
        Row {
            Spacer(
                modifier = Modifier
                    .width(dimensionResource(id = R.dimen.cart_image_size))
                    .height(dimensionResource(id = R.dimen.cart_image_size))
                    .background(shimmerBrush())
            )
            Column(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .fillMaxWidth()
                    .wrapContentSize()
            ) {
                ShimmerCell(modifier = Modifier.width(150.dp))
                repeat(2) {
                    ShimmerCell(modifier = Modifier.width(113.dp), topOffset = 4f)
                }
            }
        }
        // The 16 dp end padding falls inside the fixed 51 dp width, so only 35 dp is painted. That
        // strip is pinned to the right edge and centred vertically.
        ShimmerCell(
            modifier = Modifier
                .width(51.dp)
                .padding(end = 16.dp)
                .align(Alignment.CenterEnd)
        )
    }
}

@Composable
fun OrderNumberComponent() {
    Box(
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.Center
    ) {
        // This cell has no align of its own, so it takes the Box's Center alignment and sits
        // mid-row. The 34 dp right cell sets the row height.
        ShimmerCell(modifier = Modifier.width(113.dp))
        ShimmerCell(
            modifier = Modifier
                .padding(end = 8.dp)
                .width(148.dp)
                .align(Alignment.CenterEnd),
            height = 34f
        )
    }
    Divider(
        modifier = Modifier
            .padding(start = 3.dp, top = 6.dp)
            .height(.5.dp)
            .background(color = colorResource(id = R.color.color_d3d3d3))
    )
}

// topOffset and bottomOffset are the heights of the left and right shimmer cells.
@Composable
fun RowComponent(
    showDivider: Boolean = false,
    topOffset: Float = 15f,
    bottomOffset: Float = 15f
) {
    Box(
        modifier = Modifier
            .padding(top = 15.dp)
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        ShimmerCell(modifier = Modifier.width(113.dp), height = topOffset)
        ShimmerCell(
            modifier = Modifier
                .padding(end = 16.dp)
                .width(145.dp)
                .align(Alignment.CenterEnd), height = bottomOffset
        )
    }
    if (showDivider) {
        Divider(
            modifier = Modifier
                .padding(top = 15.dp)
                .height(.5.dp)
                .background(color = colorResource(id = R.color.color_d3d3d3))
        )
    }
}

@Composable
fun ShimmerCell(modifier: Modifier = Modifier, topOffset: Float = 0f, height: Float = 18f) {
    // Padding is applied before height and background, so the slot is topOffset + height dp tall
    // but only the lower height dp is painted. With the defaults, that gives 18 dp painted and no
    // gap above.
    Spacer(
        modifier = modifier
            .padding(top = topOffset.dp)
            .height(height.dp)
            .background(shimmerBrush())
    )
}

@Composable
fun PreviewOrderDetailShimmer() {
    AppTheme {
        OrderDetailShimmer(modifier = Modifier)
    }
}
