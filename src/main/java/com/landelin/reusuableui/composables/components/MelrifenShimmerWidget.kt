/*
 * Draws loading placeholders for a "complete the set" section, painting every block with the brush
 * from shimmerBrush(). The gallery variant stacks a narrow title bar above a tall full-width
 * panel. The row variant draws one short full-width bar.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun GalleryCompleteTheSetShimmer() {
    // One brush is fetched and shared, so both blocks paint with the same brush object.
    val sneakerBrush = shimmerBrush()
    Column {
        // Padding comes before width, so the 176 dp by 28 dp painted bar sits inside the 16 dp
        // side insets.
        Spacer(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    end = 16.dp
                )
                .width(176.dp)
                .height(28.dp)
                .background(
                    brush = sneakerBrush,
                )
        )

        // The panel spans the full width minus 16 dp per side and is 360 dp tall, taking 392 dp
        // vertically with padding.
        Spacer(
            modifier = Modifier
                .padding(
                    horizontal = 16.dp,
                    vertical = 16.dp
                )
                .fillMaxWidth(1f)
                .height(360.dp)
                .background(
                    brush = sneakerBrush,
                )
        )
    }
}

@Composable
fun RowCompleteTheSetShimmer() {
    val sneakerBrush = shimmerBrush()
    // This has the same insets as the gallery panel but is 56 dp tall, which is 88 dp with
    // padding.
    Spacer(
        modifier = Modifier
            .padding(
                horizontal = 16.dp,
                vertical = 16.dp
            )
            .fillMaxWidth(1f)
            .height(56.dp)
            .background(
                brush = sneakerBrush,
            )
    )
}
