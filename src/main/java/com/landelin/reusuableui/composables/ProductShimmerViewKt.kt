/*
 * Draws grey placeholder shapes for a product screen, each painted with one Brush that is passed
 * in. ProductScreenListShimmerView makes the brush with shimmerBrush and hands it to every block,
 * so all shapes share it. It stacks the blocks in a Column: a header row with three attribute
 * rows, then a quantity block, then a delivery block. The attribute, quantity and delivery blocks
 * each start with an 8dp spacer to separate them from the block above. showExtraRow is passed down
 * to the header row, where it adds a narrow trailing bar.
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.landelin.reusuableui.composables.components.shimmerBrush

@Composable
fun ProductAttributesShimmerView(brush: Brush){
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(8.dp),
    )
    Column(
        modifier = Modifier.height(44.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        repeat(3) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp).fillMaxWidth().height(14.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Both bars use weight 1f, so they split the width equally once the 1dp divider is
                // placed: a 360dp row minus 32dp padding and 1dp leaves 163.5dp each.
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .background(brush)
                )
                // No height is set, so this divider only takes up 1dp of width between the bars.
                Spacer(modifier = Modifier
                    .width(1.dp)
                    .background(brush))
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .background(brush)
                )
            }
            Spacer(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(2.dp),
            )
        }
    }
}

@Composable
fun ProductDeliveryMethodShimmerView(brush: Brush){
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(8.dp),
    )
    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween pushes the 90dp and 60dp bars to opposite edges, with the 1dp divider
        // between them.
        Row(
            modifier = Modifier.fillMaxWidth(1f).height(14.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Spacer(
                modifier = Modifier
                    .width(90.dp)
                    .fillMaxHeight()
                    .background(brush)
            )
            Spacer(modifier = Modifier
                .width(1.dp)
                .background(brush))
            Spacer(
                modifier = Modifier
                    .width(60.dp)
                    .fillMaxHeight()
                    .background(brush)
            )
        }
        Spacer(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(2.dp),
        )
        // A short second line sits under the 2dp gap, aligned to the start of the padded column.
        Spacer(
            modifier = Modifier
                .height(14.dp).width(60.dp)
                .background(brush),
        )
    }
}

@Composable
fun ProductQuantityShimmerView(brush: Brush){
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(8.dp),
    )
    // The same two-bar row as the delivery block, but with two 60dp bars.
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp).fillMaxWidth().height(14.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Spacer(
            modifier = Modifier
                .width(60.dp)
                .fillMaxHeight()
                .background(brush)
        )
        Spacer(modifier = Modifier
            .width(1.dp)
            .background(brush))
        Spacer(
            modifier = Modifier
                .width(60.dp)
                .fillMaxHeight()
                .background(brush)
        )
    }
}

@Composable
fun ProductRowShimmerView(brush: Brush, showExtraRow: Boolean) {
    // A 60dp-wide bar that fills the 60dp row height gives a square thumbnail shape beside a
    // 16dp-tall title bar.
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp).height(60.dp).fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(
            modifier = Modifier
                .width(60.dp)
                .fillMaxHeight()
                .background(brush)
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Weighted width: on a 360dp screen, 328dp remain after padding, and 268dp after the
        // thumbnail and gap. Without the trailing bar, the title takes 260dp after the 8dp gap.
        // With it, 252dp are split 2:0.2, giving about 229dp and 23dp.
        Spacer(
            modifier = Modifier
                .weight(2f)
                .height(16.dp)
                .background(brush)
        )
        if (showExtraRow){
            // The earlier width(8.dp) fixes the size, so fillMaxWidth cannot widen this gap past
            // 8dp.
            Spacer(modifier = Modifier.width(8.dp).fillMaxWidth())
            Spacer(
                modifier = Modifier
                    .weight(0.2f)
                    .height(16.dp)
                    .background(brush)
            )
        }

    }

}

@Composable
fun ProductScreenListShimmerView(showExtraRow: Boolean = true){
    // One brush is created here and shared, so every placeholder shape paints the same way.
    val brush = shimmerBrush()
    // The 8dp vertical padding leaves 174dp, which holds 60 + (8+44) + (8+14) + (8+14+2+14) =
    // 172dp of blocks.
    Column (
        modifier = Modifier.height(190.dp).padding(horizontal = 0.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        ProductScreenShimmerView(brush, showExtraRow = showExtraRow)
        ProductQuantityShimmerView(brush)
        ProductDeliveryMethodShimmerView(brush)
    }
}

@Composable
fun ProductScreenShimmerView(brush: Brush, showExtraRow: Boolean = true){
    // Header row first, then the attribute rows.
    Column() {
        ProductRowShimmerView(brush, showExtraRow = showExtraRow)
        ProductAttributesShimmerView(brush)
    }
}


@Preview(showBackground = true)
@Composable
private fun ProductScreenShimmerViewPreview() {
    // Previews the header and attributes alone, with the trailing bar shown.
    val brush = shimmerBrush()
    ProductScreenShimmerView(brush)
}

@Preview(showBackground = true)
@Composable
private fun ProductScrenListShimmerViewPreviewWithoutEllipsis() {
    // Preview of the full list without the trailing bar.
    ProductScreenListShimmerView(showExtraRow = false)
}

@Preview(showBackground = true)
@Composable
private fun ProductScrenListViewPreviewWithEllipsis() {
    ProductScreenListShimmerView()
}
