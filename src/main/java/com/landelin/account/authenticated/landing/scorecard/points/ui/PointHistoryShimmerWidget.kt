/*
 * Draws a loading placeholder for a points history list, made of rows whose text is replaced by
 * bars painted with a shimmer brush. PointsHistoryLoadingScreen builds one brush and passes it to
 * five PointShimmerItem rows inside a rounded card, so every bar in the card paints with that same
 * brush. Each row is a fixed 48dp ConstraintLayout with two stacked bars on the left, one bar on
 * the right and an optional bottom divider.
 */
package com.landelin.account.authenticated.landing.scorecard.points.ui

import com.landelin.account.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.landelin.reusuableui.composables.components.shimmerBrush

/**
 * The caller decides whether the divider shows, so the last row of a list can leave it out.
 */
@Composable
fun PointShimmerItem(
    brush: Brush,
    showDivider: Boolean,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
    ) {
        ConstraintLayout {
            val (title, body, value, horizontalDivider) = createRefs()
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp)
                    .constrainAs(title) {
                        // Linking title's bottom to body's top, together with body's top to
                        // title's bottom, forms a vertical chain, so the two left bars are placed
                        // as one group between the row's top and bottom.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        bottom.linkTo(body.top)
                    }
            ) {
                Spacer(
                    modifier = Modifier
                        .width(120.dp)
                        .height(17.dp)
                        .background(brush = brush)
                )
            }
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, top = 2.dp, bottom = 8.dp)
                    .constrainAs(body) {
                        top.linkTo(title.bottom)
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom)
                    }
            ) {
                Spacer(
                    modifier = Modifier
                        .width(68.dp)
                        .height(14.dp)
                        .background(brush = brush)
                )
            }
            Box(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .constrainAs(value) {
                        // Linking both top and bottom to the parent centres the value bar
                        // vertically in the 48dp row, 16dp in from the end.
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
            ) {
                Spacer(
                    modifier = Modifier
                        .width(68.dp)
                        .height(17.dp)
                        .background(brush = brush)
                )
            }
            // The divider's 16dp start padding lines it up with the left bars, and its bottom link
            // keeps it on the row's lower edge.
            if (showDivider) {
                Divider(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .height(0.5.dp)
                        .background(brush = brush)
                        .constrainAs(horizontalDivider) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            bottom.linkTo(parent.bottom)
                        }
                )
            }
        }
    }
}

@Composable
fun PointsHistoryLoadingScreen(modifier: Modifier = Modifier) {
    // Created once here so all five rows share the same brush instance rather than each calling
    // shimmerBrush itself.
    val brush = shimmerBrush()
    Card(
        modifier = modifier.wrapContentHeight(),
        shape = RoundedCornerShape(dimensionResource(R.dimen.dimen_32)),
        elevation = 0.dp
    ) {
        Column {
            // The unnamed second argument is showDivider, so the first four rows each draw a
            // divider below themselves.
            PointShimmerItem(brush = brush, true)
            PointShimmerItem(brush = brush, true)
            PointShimmerItem(brush = brush, true)
            PointShimmerItem(brush = brush, true)
            // The final row passes false so no divider sits against the card's bottom edge.
            PointShimmerItem(brush = brush, false)
        }
    }
}

/**
 * Renders a single row with its divider, not the whole loading card.
 */
@Preview
@Composable
internal fun PreviewCartRecommendationsShimmerList() {
    PointShimmerItem(
        brush = shimmerBrush(),
        true
    )
}
