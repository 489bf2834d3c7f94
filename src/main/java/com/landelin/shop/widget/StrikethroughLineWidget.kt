/*
 * Draws a diagonal from the bottom-left corner to the top-right corner of its area as two lines on
 * the same path. A 3 dp line is drawn first and a 1 dp line is drawn over it, so the thin line
 * appears outlined in the other colour.
 */
package com.landelin.shop.widget

import com.landelin.shop.R
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

@Composable
fun StrikethroughLineWidget(modifier: Modifier) {
    // Define the colors of the lines
    val outlineColor = colorResource(id = R.color.sun)
    // colorResource reads both colours from resources for the current configuration at composition
    // time.
    val innerColor = colorResource(id = R.color.tile_border_state)

    // fillMaxSize takes all the space that the constraints allow, so the caller's modifier must
    // limit the size.
    Canvas(
            modifier = modifier
                    .fillMaxSize()
    ) {
        // Draw the outline line
        drawLine(
                color = outlineColor,
                start = Offset(0f, size.height), // Bottom-left corner
                end = Offset(size.width, 0f), // Top-right corner
                strokeWidth = 3.dp.toPx()
        )

        // Draw the inner line
        drawLine(
                color = innerColor,
                start = Offset(0f, size.height), // Bottom-left corner
                end = Offset(size.width, 0f), // Top-right corner
                strokeWidth = 1.dp.toPx()
        )
    }
}
