/*
 * Defines two composable lambdas that draw placeholder shapes filled with shimmerBrush instead of
 * real address content. addressRowShimmer lays out a row with a 48dp square on the left and a
 * column of four short bars. addressTitleShimmer draws one longer bar. Neither lambda takes
 * parameters, so the sizes stay the same every time they are shown.
 */
package com.landelin.account.authenticated.landing.address

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.landelin.reusuableui.composables.components.shimmerBrush

// Shimmer placeholder: a square block followed by four text lines
val addressRowShimmer: @Composable () -> Unit = {
    Row(
        modifier = Modifier
            .padding(top = 10.dp, end = 8.dp, bottom = 10.dp)
            .fillMaxWidth()
            .fillMaxHeight()
    ) {
        // The 15dp horizontal padding on each side separates the square from the row edge and from
        // the text bars.
        Box(
            modifier = Modifier
                .padding(start = 15.dp, end = 15.dp)
                .wrapContentWidth()
                .fillMaxHeight(),
            ) {
            // This 48 by 48dp square stands in for an icon or image.
            Spacer(
                modifier = Modifier
                    .width(48.dp)
                    .height(48.dp)
                    .background(shimmerBrush())
            )
        }
        // The column sits beside the square and holds the stacked bars that stand in for text
        // lines.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .wrapContentWidth()
        ) {
            // Four bars are drawn, one for each expected line of address text.
            repeat(4) {
                // Each bar is 80dp wide and 18dp tall, and the 2dp top padding adds a small gap
                // above each one.
                Spacer(
                    Modifier
                        .width(80.dp)
                        .padding(top = 2.dp)
                        .height(18.dp)
                        .background(shimmerBrush())
                )
            }
        }
    }
}

// Shimmer placeholder: a single wide line
val addressTitleShimmer: @Composable () -> Unit = {
    Box(
        modifier = Modifier
    ) {
        // Padding is applied before the height and background, so the 16dp inset narrows the
        // painted area inside the 200dp width.
        Spacer(
            Modifier
                .width(200.dp)
                .padding(16.dp)
                .height(18.dp)
                .background(shimmerBrush())
        )
    }
}
