/*
 * Draws a loading skeleton for a store screen: a banner block, a white header row of placeholder
 * bars and a white section holding two list-item skeletons. Every placeholder is a Spacer painted
 * with a shimmer brush. The caller's brush paints the banner and header bars, while each list item
 * is handed a brush from shimmerBrush() instead. Gaps made by padding placed before a background
 * let the grey page colour show between the sections.
 */
package com.landelin.scheduler.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.landelin.reusuableui.composables.components.shimmerBrush
import com.landelin.scheduler.R

/**
 * The caller's modifier applies to the outer column only. Grey is drawn behind the whole column,
 * so any area that no child paints stays grey.
 */
@Composable
fun SchedulerStoreShimmerWidget(brush: Brush, modifier: Modifier = Modifier) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = modifier
            .background(colorResource(R.color.gray_background), RectangleShape)
            .fillMaxSize()
    ) {
        // The padding comes before the height and the background, so the top 8dp stays grey. The
        // brush then fills a 148dp band below it, making the spacer 156dp tall in total.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .height(148.dp)
                .background(brush)
        )
        // Built from Modifier rather than the caller's modifier, so anything the caller passed
        // applies only to the outer column.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.white), RectangleShape)
                .padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            Column(
                horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top
            ) {
                Spacer(
                    modifier = Modifier
                        .width(106.dp)
                        .height(16.dp)
                        .background(brush)
                )
                // Here the padding comes after the height, so it falls inside the 16dp. The brush
                // covers only the lower 12dp, which leaves a 4dp gap under the bar above.
                Spacer(
                    modifier = Modifier
                        .width(60.dp)
                        .height(16.dp)
                        .padding(top = 4.dp)
                        .background(brush)
                )

            }

            Spacer(
                modifier = Modifier
                    .width(60.dp)
                    .height(16.dp)
                    .background(brush)
            )
        }
        // The 24dp top padding sits outside the white background, so a grey strip separates this
        // section from the header row.
        Column(verticalArrangement = Arrangement.Top,
            modifier = Modifier

                .padding(top = 24.dp)
                .fillMaxWidth()
                .background(colorResource(R.color.white), RectangleShape),
            horizontalAlignment = Alignment.Start) {
            // The range 0..1 yields two iterations, so two item skeletons are drawn. Each one gets
            // its own brush from shimmerBrush() rather than the brush parameter.
            for (index in 0..1) {
                SchedulerStoreLayerShimmerItem(shimmerBrush())

            }
        }

    }
}

/**
 * Lays out one list-item skeleton: an 80dp square on the left, with a column of text bars filling
 * the rest of the row.
 */
@Composable
fun SchedulerStoreLayerShimmerItem(brush: Brush, modifier: Modifier = Modifier) {
    Row(
        verticalAlignment = Alignment.Top, modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        Spacer(
            Modifier
                .width(80.dp)
                .height(80.dp)
                .background(brush)
        )

        // weight(1f) gives this column all the row width left after the square. The 68dp end
        // padding keeps the full-width bars short of the right edge.
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp, end = 68.dp), horizontalAlignment = Alignment.Start
        ) {
            // The height is 16dp with 2dp of top padding inside it, so each bar shows 14dp of
            // brush below a 2dp gap.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp)
                    .padding(top = 2.dp)
                    .background(brush)
            )
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp)
                    .padding(top = 2.dp)
                    .background(brush)
            )
            // These last two bars use a fixed 88dp width, so they read as shorter lines under the
            // two full-width ones.
            Spacer(
                modifier = Modifier
                    .width(88.dp)
                    .height(16.dp)
                    .padding(top = 2.dp)
                    .background(brush)
            )
            Spacer(
                modifier = Modifier
                    .width(88.dp)
                    .height(16.dp)
                    .padding(top = 2.dp)
                    .background(brush)
            )
        }
    }
}

/**
 * Renders the whole widget with a fresh brush from shimmerBrush().
 */
@Composable
fun PreviewStoreShimmerList() {
    SchedulerStoreShimmerWidget(shimmerBrush())
}
