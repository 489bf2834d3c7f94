/*
 * Draws a loading placeholder for an account card out of shimmer-painted blocks. The top area has
 * two stacked bars and a square, followed by a row of two equal progress blocks and a rewards
 * strip with a short heading bar and ten square tiles. Each block is a Spacer whose size comes
 * from its padding and size modifiers.
 */
package com.landelin.account.authenticated.landing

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.components.shimmerBrush
import com.landelin.reusuableui.composables.theme.AppTheme

@Composable
fun CardComponentShimmer(modifier: Modifier = Modifier) {
    AppTheme {
        // The percent overload of RoundedCornerShape rounds each corner by 10% of the shorter
        // side, so a 200dp-tall card gets 20dp corners.
        Box(
            modifier = modifier
                .fillMaxWidth(1f)
                .wrapContentHeight()
                .background(
                    color = colorResource(id = R.color.color300),
                    shape = RoundedCornerShape(10)
                )
        ) {
            Column {
                // Fake Title
                Box(
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth(1f),
                    contentAlignment = Alignment.CenterStart
                ) {
                    Column {
                        // Two 18dp bars with a 1dp gap make a 37dp-tall column.
                        ShimmerCell(Modifier.width(80.dp))
                        ShimmerCell(Modifier.width(120.dp), topPadding = 1.dp)
                    }
                    // align(CenterEnd) overrides the Box's CenterStart, putting the 56dp square at
                    // the right edge.
                    Spacer(
                        modifier = Modifier
                            .width(56.dp)
                            .height(56.dp)
                            .background(
                                brush = shimmerBrush()
                            )
                            .align(alignment = Alignment.CenterEnd)
                    )
                }

                // Progress bar row
                Row(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                ) {
                    repeat(2) {
                        // Weight 0.5 with fill gives each cell exactly half the row. On a 360dp
                        // row that is 180dp, and the 16dp padding on each side leaves 148dp, so
                        // the cell's 150dp width is capped at 148dp.
                        ProgressBarCell(
                            Modifier.weight(
                                weight = 0.5f,
                                fill = true
                            )
                        )
                    }
                }

                RewardsShimmer()
            }
        }
    }
}

@Composable
fun RewardCell(modifier: Modifier = Modifier) {
    val cornerRadius = 10.dp
    // Padding comes before the size, so a 56dp square is painted inside a 66dp by 61dp slot.
    Spacer(
        modifier = modifier
            .padding(end = cornerRadius, bottom = 5.dp)
            .width(56.dp)
            .height(56.dp)
            .background(
                brush = shimmerBrush(),
                shape = RoundedCornerShape(cornerRadius)
            )
    )
}

@Composable
fun RewardsShimmer(modifier: Modifier = Modifier) {
    // The width is set before the start padding, so the heading bar takes 80dp but paints only
    // 64dp, indented 16dp.
    Column {
        // fake title
        ShimmerCell(
            Modifier
                .width(80.dp)
                .padding(start = 16.dp),
            topPadding = 16.dp
        )

        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth(1f)
        ) {
            repeat(10) {
                RewardCell()
            }
        }
    }
}

@Composable
fun ProgressBarCell(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so a row weight fixes the outer width before padding
    // shrinks it.
    Spacer(
        modifier = modifier
            .padding(16.dp)
            .width(150.dp)
            .height(70.dp)
            .background(
                brush = shimmerBrush(),
                shape = RoundedCornerShape(5.dp)
            )
    )
}

@Composable
fun ShimmerCell(
    modifier: Modifier = Modifier,
    topPadding: Dp = 0.dp,
    height: Dp = 18.dp
) {
    // Only the 18dp bar is painted, and topPadding adds blank space above it.
    Spacer(
        modifier = modifier
            .padding(top = topPadding)
            .height(18.dp)
            .background(
                brush = shimmerBrush()
            )
    )
}
