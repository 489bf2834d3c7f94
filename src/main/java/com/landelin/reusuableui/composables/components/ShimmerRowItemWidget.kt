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

/**
 * Loading placeholder of one list row: a title bar and a shorter subtitle bar painted with the
 * shimmer brush, padded like a row item.
 */
@Composable
fun ShimmerRowItemWidget(modifier: Modifier = Modifier) {
    // One brush instance is shared by both bars.
    val brush = ShimmerBrushWidget()
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Spacer(
            modifier = Modifier
                .height(16.dp)
                .width(180.dp)
                .background(brush)
        )
        Spacer(modifier = Modifier.height(8.dp))
        Spacer(
            modifier = Modifier
                .height(12.dp)
                .width(100.dp)
                .background(brush)
        )
    }
}
