/*
 * Builds the grey placeholder blocks for a product list entry while its data loads.
 * ProductScreenListShimmerView calls shimmerBrush once and passes the same gradient to every
 * sub-view, so all blocks share one brush. Inside its Column the order is: the product row, then
 * the attribute lines, then the quantity row, then the delivery row. Each sub-view is only
 * fixed-size Spacers painted with that gradient, laid out in Rows and Columns.
 */
package com.landelin.reusuableui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.landelin.reusuableui.composables.components.shimmerBrush

@Composable
fun ProductAttributesShimmerView(gradient: LinearGradient, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .height(44.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each of the three passes adds a 14dp bar row and then a 2dp gap below it.
        repeat(3) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .height(14.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Both side bars use weight 1f, so after the 1dp middle Spacer they split the
                // padded width equally.
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .background(gradient)
                )
                Spacer(
                    modifier = Modifier
                        .width(1.dp)
                        .background(gradient)
                )
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .background(gradient)
                )
            }
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(2.dp)
            )
        }
    }
}

@Composable
fun ProductDeliveryMethodShimmerView(
    gradient: LinearGradient,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween pushes the fixed 90dp and 60dp bars to opposite edges. The space between
        // them grows with the screen width.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(14.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Spacer(
                modifier = Modifier
                    .width(90.dp)
                    .fillMaxHeight()
                    .background(gradient)
            )
            Spacer(
                modifier = Modifier
                    .width(1.dp)
                    .background(gradient)
            )
            Spacer(
                modifier = Modifier
                    .width(60.dp)
                    .fillMaxHeight()
                    .background(gradient)
            )
        }
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(2.dp)
        )
        // This short bar sits on its own line under the row and is left-aligned by the Column's
        // Alignment.Start.
        Spacer(
            modifier = Modifier
                .height(14.dp)
                .width(60.dp)
                .background(gradient)
        )
    }
}

@Composable
fun ProductQuantityShimmerView(
    gradient: LinearGradient,
    modifier: Modifier = Modifier
) {
    // This function has no wrapping layout, so the 8dp gap and the Row are placed straight into
    // the caller's layout. In ProductScreenListShimmerView that caller is a Column, so they stack
    // vertically.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(8.dp)
    )
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .height(14.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Spacer(
            modifier = Modifier
                .width(60.dp)
                .fillMaxHeight()
                .background(gradient)
        )
        Spacer(
            modifier = Modifier
                .width(1.dp)
                .background(gradient)
        )
        Spacer(
            modifier = Modifier
                .width(60.dp)
                .fillMaxHeight()
                .background(gradient)
        )
    }
}

@Composable
fun ProductRowShimmerView(
    gradient: LinearGradient,
    showExtra: Boolean,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .height(60.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 60dp square on the left is a fixed-size block sized to the 60dp row height.
        Spacer(
            modifier = Modifier
                .width(60.dp)
                .fillMaxHeight()
                .background(gradient)
        )
        Spacer(
            modifier = Modifier
                .width(8.dp)
        )
        // Weighted Spacers share whatever width is left after the fixed 60dp and 8dp blocks. With
        // showExtra, weights of 2 and 0.2 split that width in a 2:0.2 ratio, so this bar gets
        // about 91% and the extra bar about 9%. Without showExtra, this bar takes all of it.
        Spacer(
            modifier = Modifier
                .weight(2f, fill = true)
                .height(16.dp)
                .background(gradient)
        )
        // showExtra decides whether a small second bar appears on the right end of the row.
        if (showExtra) {
            Spacer(
                modifier = Modifier
                    .width(8.dp)
                    .fillMaxWidth()
            )
            Spacer(
                modifier = Modifier
                    .weight(.2f, fill = true)
                    .height(16.dp)
                    .background(gradient)
            )
        }
    }
}

@Composable
fun ProductScreenListShimmerView(modifier: Modifier = Modifier, showExtra: Boolean = true) {
    // The gradient is created once and shared, so every block in this placeholder uses the same
    // brush.
    val gradient = shimmerBrush()
    // The 190dp height less 8dp of vertical padding on each side leaves 174dp. The stacked content
    // fits in that: row 60 plus gap 8 plus attributes 44 gives 112, then quantity 8 plus 14, then
    // a gap of 8, then delivery 14 plus 2 plus 14, for 172dp in total.
    Column(
        modifier = modifier
            .height(190.dp)
            .padding(
                horizontal = 0.dp, vertical = 8.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // showExtra is passed on as expanded, and from there to ProductRowShimmerView, where it
        // controls the optional right-hand bar.
        ProductScreenShimmerView(gradient, expanded = showExtra)
        ProductQuantityShimmerView(gradient)
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp)
        )
        ProductDeliveryMethodShimmerView(gradient)
    }
}

@Composable
fun ProductScreenShimmerView(
    brush: LinearGradient,
    modifier: Modifier = Modifier,
    expanded: Boolean = true
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The expanded flag is passed through unchanged to ProductRowShimmerView.
        ProductRowShimmerView(brush, expanded)
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp)
        )
        ProductAttributesShimmerView(brush)
    }
}

/**
 * This preview shows only the product row and the attribute lines, using a brush it creates
 * itself.
 */
@Preview
@Composable
private fun ProductScreenShimmerViewPreview() {
    ProductScreenShimmerView(shimmerBrush())
}

/**
 * This preview shows the full list placeholder with showExtra off, so the product row has no
 * right-hand bar.
 */
@Preview
@Composable
private fun ProductScrenListShimmerViewPreviewWithoutEllipsis() {
    ProductScreenListShimmerView(showExtra = false)
}

/**
 * This preview uses the default showExtra of true, so the row includes the small right-hand bar.
 */
@Preview
@Composable
private fun ProductScrenListViewPreviewWithEllipsis() {
    ProductScreenListShimmerView()
}
