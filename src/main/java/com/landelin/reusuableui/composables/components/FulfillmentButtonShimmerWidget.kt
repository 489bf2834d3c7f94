/*
 * Draws shimmer placeholder tiles: one shared composable fills its given width with a 108dp
 * rounded rectangle painted by shimmerBrush(). Three variants wrap it, and two add 8dp end padding
 * so tiles in a row keep gaps. A preview lays all three side by side.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun FulfillmentButtonShimmer(
    modifier: Modifier
)  {
    // One brush serves as the whole tile's background.
    val gradient = shimmerBrush()

    Row (
        modifier = modifier
            .fillMaxWidth(1f)
    ) {
        // Width comes from the caller's modifier, such as a weighted share of a row.
        Spacer(
            Modifier
                .fillMaxWidth(1f)
                .height(108.dp)
                .background(
                    brush = gradient,
                    shape = RoundedCornerShape(8.dp)
                )
        )
    }

}

@Composable
fun ShipToMeFulfillmentButtonShimmer(
    modifier: Modifier
) {
    // The padding sits inside the caller's slot, so the tile shrinks by 8dp rather than the row
    // growing.
    FulfillmentButtonShimmer(
        modifier = modifier
            .padding(end = 8.dp)
    )
}

@Composable
fun PickupFulfillmentButtonShimmer(
    modifier: Modifier
) {
    FulfillmentButtonShimmer(
        modifier = modifier
            .padding(end = 8.dp)
    )
}

@Composable
fun SameDayFulfillmentButtonShimmer(
    modifier: Modifier
) {
    // No end padding, since the preview places this tile last.
    FulfillmentButtonShimmer(
        modifier = modifier
    )
}

@Composable
private fun FulfillmentButtonTilesPreview() {
    Row (
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 24.dp)
    ) {
        // Equal weights of 0.5 sum to 1.5, so each tile gets a third of the row's width.
        ShipToMeFulfillmentButtonShimmer(
            modifier = Modifier.weight(0.5f)
        )
        PickupFulfillmentButtonShimmer(
            modifier = Modifier.weight(0.5f)
        )
        SameDayFulfillmentButtonShimmer(
            modifier = Modifier.weight(0.5f)
        )
    }
}
