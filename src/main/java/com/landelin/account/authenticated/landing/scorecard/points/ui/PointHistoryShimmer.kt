/*
 * Shows a loading placeholder for the points history, with bars painted by a shimmer brush
 * standing where text would appear. PointsHistoryLoadingScreen creates the brush once and passes
 * it to five rows stacked inside a rounded card, so all rows share one brush. Each row lays out
 * two stacked bars on the left and one bar on the right. Only rows flagged with isMargin draw a
 * divider along their bottom edge. A preview renders a single row.
 */
package com.landelin.account.authenticated.landing.scorecard.points.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.landelin.account.R
import com.landelin.reusuableui.composables.components.shimmerBrush

@Composable
fun PointShimmerItem(brush: Brush, isMargin: Boolean) {
    Surface(modifier = Modifier
        .fillMaxWidth()
        .height(48.dp)) {
        ConstraintLayout {
            // The border reference is created even when isMargin is false; it then constrains
            // nothing.
            val (card, iconCard, likeCard, border) = createRefs()
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp)
                    .constrainAs(card) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        // The first bar's bottom links to the second bar's top, and the second
                        // bar's top links back to the first bar's bottom, so the two bars form a
                        // vertical chain on the left of the 48 dp row.
                        bottom.linkTo(iconCard.top)
                    }
            ) {
                Spacer(
                    modifier = Modifier
                        .width(120.dp)
                        .height(17.dp)
                        .background(brush)
                )
            }
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, top = 2.dp, bottom = 8.dp)
                    .constrainAs(iconCard) {
                        top.linkTo(card.bottom)
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom)
                    }
            ) {
                Spacer(
                    modifier = Modifier
                        .width(68.dp)
                        .height(14.dp)
                        .background(brush)
                )
            }
            Box(modifier = Modifier
                .padding(end = 16.dp)
                .constrainAs(likeCard) {
                    top.linkTo(parent.top)
                    // With both its top and bottom linked to the parent, this bar is centred
                    // vertically against the row's right edge.
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
            ) {
                Spacer(
                    modifier = Modifier
                        .width(68.dp)
                        .height(17.dp)
                        .background(brush)
                )
            }

            if (isMargin) {
                // The divider sits on the row's bottom edge and starts 16 dp in, the same inset as
                // the left-hand bars.
                Divider(modifier = Modifier
                    .padding(start = 16.dp)
                    .height(0.5.dp)
                    .background(brush)
                    .constrainAs(border) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    })
            }
        }
    }
}

@Composable
fun PointsHistoryLoadingScreen() {
    // The brush is created once here and handed to every row, so all five rows are painted by the
    // same brush instance.
    val shimmerBrush = shimmerBrush()
    Card(
        modifier = Modifier
            .wrapContentSize(),
        shape = RoundedCornerShape(dimensionResource(R.dimen.point_history_shimmer_corner_radius)),
        elevation = 0.dp
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Four rows with dividers come before one final row without a divider, so dividers
            // appear only between rows, four in all.
            PointShimmerItem(shimmerBrush, true)
            PointShimmerItem(shimmerBrush, true)
            PointShimmerItem(shimmerBrush, true)
            PointShimmerItem(shimmerBrush, true)
            PointShimmerItem(shimmerBrush, false)
        }
    }
}

@Preview
@Composable
private fun PreviewCartRecommendationsShimmerList() {
    // The preview renders one row with its divider and gives it its own brush.
    PointShimmerItem(shimmerBrush(), true)
}
