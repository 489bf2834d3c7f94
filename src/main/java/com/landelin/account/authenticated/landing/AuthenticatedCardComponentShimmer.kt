/*
 * Draws a loading placeholder for an account card out of fixed-size blocks painted with
 * shimmerBrush, inside a white rounded card wrapped in AppTheme. CardComponentShimmer stacks three
 * parts: a header with two text bars and a square, a row of two progress blocks, and
 * RewardsShimmer's title bar above a row of reward squares. ShimmerCell, ProgressBarCell and
 * RewardCell are the leaf pieces, each a Spacer whose only content is its brushed background.
 */
package com.landelin.account.authenticated.landing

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.landelin.account.R
import com.landelin.reusuableui.composables.components.shimmerBrush
import com.landelin.reusuableui.composables.theme.AppTheme

@Composable
fun CardComponentShimmer(modifier: Modifier) = AppTheme {
    Box(
        modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                colorResource(id = R.color.app_white),
                RoundedCornerShape(10.dp)
            )
    ) {
        Column {
            Box(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                Column {
                    ShimmerCell(
                        Modifier.width(80.dp)
                    )
                    ShimmerCell(
                        Modifier.width(120.dp),
                        topPadding = 1.dp
                    )
                }
                // The square is aligned to the Box's centre end, so it shares the Box area with
                // the text column and sits at the right instead of below it.
                Spacer(
                    Modifier
                        .width(56.dp)
                        .height(56.dp)
                        .background(shimmerBrush())
                        .align(Alignment.CenterEnd)
                )
            }
            Row(modifier = Modifier.fillMaxWidth()) {
                // Equal 0.5 weights give each cell half the row, and each cell then pads 16dp on
                // every side around its 150dp by 70dp block.
                ProgressBarCell(Modifier.weight(0.5f, fill = true))
                ProgressBarCell(Modifier.weight(0.5f, fill = true))
            }
            RewardsShimmer()
        }
    }
}

@Composable
fun ProgressBarCell(modifier: Modifier) {
    Spacer(
        modifier
            .padding(16.dp)
            .width(150.dp)
            .height(70.dp)
            .background(shimmerBrush(), RoundedCornerShape(5.dp))
    )
}

@Composable
fun RewardCell(modifier: Modifier) {
    Spacer(
        modifier
            .padding(end = 10.dp, bottom = 5.dp)
            .width(56.dp)
            .height(56.dp)
            .background(shimmerBrush(), RoundedCornerShape(10.dp))
    )
}

@Composable
fun RewardsShimmer() {
    // RewardsShimmer has no container of its own, so this bar and the Row below are laid out by
    // the caller's Column. The 80dp width is set before the 16dp start padding, so the brushed
    // part is 64dp wide.
    ShimmerCell(
        Modifier
            .width(80.dp)
            .padding(start = 16.dp),
        topPadding = 16.dp
    )
    Row(
        modifier = Modifier
            .padding(
                start = 16.dp,
                top = 8.dp,
                end = 16.dp,
                bottom = 16.dp
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Ten squares at 56dp plus a 10dp end gap need 660dp, so on a 350dp-wide card only the
        // first few fit in the row.
        repeat(10) {
            RewardCell(Modifier)
        }
    }
}

@Composable
fun ShimmerCell(
    modifier: Modifier = Modifier,
    topPadding: Dp = 0.dp,
    height: Dp = 18.dp
) {
    // The padding comes before height, so the cell's total height is topPadding plus height, while
    // the brush covers only the lower part. For example, topPadding of 1dp with the default 18dp
    // height gives 19dp in total.
    Spacer(
        modifier
            .padding(top = topPadding)
            .height(height)
            .background(shimmerBrush())
    )
}

@Preview(widthDp = 350)
@Composable
private fun PreviewOrderDetailShimmer() = AppTheme {
    Column(verticalArrangement = Arrangement.Center) {
        repeat(10) {
            CardComponentShimmer(
                Modifier.padding(16.dp)
            )
        }
    }
}
