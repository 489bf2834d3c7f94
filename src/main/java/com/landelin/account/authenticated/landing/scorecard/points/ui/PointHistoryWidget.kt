/*
 * Shows a scrollable list of reward point entries as one stack of rounded cards, with an optional
 * credit card row on top and a shadow line once the list has been scrolled. PointHistoryScreen
 * owns the scroll state and picks each entry's corner shape and divider flag from its position,
 * then hands both to PointItem. CreditMyAccountCard only forwards its clicks to the caller's
 * lambda. The two previews call the screen with a three-entry list and with an empty list.
 */
package com.landelin.account.authenticated.landing.scorecard.points.ui

import com.landelin.account.R
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.landelin.account.authenticated.landing.scorecard.points.model.RewardPoint
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.composables.theme.AppTheme

/**
 * Draws one entry: the description and date are stacked on the left and the title is
 * right-aligned. The given shape clips the white background, so neighbouring items join into one
 * card with rounded outer corners only.
 */
@Composable
fun PointItem(
    rewardPoint: RewardPoint,
    roundedCornerShape: RoundedCornerShape,
    showDivider: Boolean,
    modifier: Modifier = Modifier
) {
    val appFont = appFonts
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(roundedCornerShape)
            .background(colorResource(R.color.White))
    ) {
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives this column all the width left after the title is measured, so a
            // long description wraps instead of pushing the title off the row.
            Column(modifier = Modifier.weight(1f)) {
                // Primary Text
                Text(
                    modifier = Modifier.padding(start = 16.dp, top = 8.dp),
                    text = rewardPoint.description,
                    style = appFont.primaryTextStyle(),
                    color = colorResource(id = R.color.Greyish_Brown)
                )

                // Secondary Text
                Text(
                    modifier = Modifier.padding(start = 16.dp, top = 2.dp, bottom = 8.dp),
                    text = rewardPoint.date,
                    style = appFont.secondaryTextStyle(),
                    color = colorResource(id = R.color.BrownGrey)
                )
            }

            // Last Text
            Text(
                modifier = Modifier.padding(end = 16.dp),
                text = rewardPoint.title,
                style = appFont.primaryTextStyle(),
                color = colorResource(id = R.color.Black_2),
                textAlign = TextAlign.Right
            )
        }

        // The screen passes true for every entry except the last, so the card's bottom edge has no
        // line.
        if (showDivider) {
            // Divider
            Divider(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .height(0.5.dp)
                    .background(colorResource(id = R.color.Silver))
            )
        }
    }
}

/**
 * Centred legal notice taken from a string resource, with 16dp padding on every side.
 */
@Composable
fun LegalView(modifier: Modifier = Modifier) {
    Text(
        modifier = modifier.padding(16.dp),
        text = stringResource(id = R.string.point_history_legal_view_text),
        color = colorResource(id = R.color.BrownishGrey),
        textAlign = TextAlign.Center,
        style = AppTheme.typography().legalText.value
    )
}

@Composable
fun CreditMyAccountCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The click handler is on the card's full-width modifier, so a tap anywhere on the card calls
    // onClick. The corner radius comes from the medium_dp dimension resource, and the card has no
    // elevation.
    Card(
        modifier = modifier.fillMaxWidth().clickable {
            onClick()
        },
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.medium_dp)),
        elevation = 0.dp
    ) {
    }
}

@Composable
fun PointHistoryScreen(
    rewardPointList: List<RewardPoint>,
    showCreditCard: Boolean,
    modifier: Modifier = Modifier,
    onCreditClick: () -> Unit = { }
) {
    val state = rememberLazyListState()
    // derivedStateOf makes this value trigger recomposition only when canScrollBackward flips, not
    // on every scroll offset change. The value becomes true as soon as the list is scrolled away
    // from its top.
    val showTopShadow by remember {
        derivedStateOf {
            state.canScrollBackward
        }
    }

    Box(modifier = modifier) {
        LazyColumn(
            state = state,
            modifier = Modifier
                .padding(horizontal = 16.dp)
        ) {
            // This header item is emitted in every case and is left empty when showCreditCard is
            // false.
            item {
                if (showCreditCard) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        CreditMyAccountCard(
                            onClick = onCreditClick,
                        )
                    }
                }
            }

            item {
            }

            itemsIndexed(rewardPointList) { index, item ->
                val roundedShape = when {
                    rewardPointList.size == 1 -> RoundedCornerShape(8.dp)
                    index == 0 -> RoundedCornerShape(8.dp, 8.dp, 0.dp, 0.dp)
                    index == rewardPointList.size - 1 -> RoundedCornerShape(0.dp, 0.dp, 8.dp, 8.dp)
                    else -> RoundedCornerShape(0.dp)
                }
                // lastIndex is size minus one, so with three entries only indices 0 and 1 draw a
                // divider. An empty list emits no entries.
                PointItem(rewardPoint = item, roundedShape, index < rewardPointList.lastIndex)
            }
        }

        // The Box draws this line after the LazyColumn, so it sits over the top edge of the list
        // while content is scrolled beneath it.
        if (showTopShadow) {
            Divider(
                modifier = Modifier
                    .shadow(elevation = 4.dp)
                    .height(0.5.dp)
                    .background(
                        color = colorResource(id = R.color.Shadow_Divider),
                        shape = RectangleShape
                    )
            )
        }

    }

}

@Preview(showSystemUi = true, device = Devices.PIXEL_4_XL)
@Composable
fun PreviewPointHistoryScreen() {

    // Three sample entries with the credit card hidden, showing the first, middle and last corner
    // shapes. The long first description shows the text wrapping.
    PointHistoryScreen(
        rewardPointList = listOf(
            RewardPoint(
                transaction_id = 15344418411,
                title = "30000 Points",
                order_id = 0,
                description = "Move Bonus Points Move Bonus Points Move Bonus PointsMove Bonus PointsMove ",
                txn_type = 67,
                date = "May 04, 2021"
            ),
            RewardPoint(
                transaction_id = 15310654032,
                title = "3 Points",
                order_id = 0,
                description = "Move Bonus Points",
                txn_type = 67,
                date = "Apr 30, 2021"
            ),
            RewardPoint(
                transaction_id = 15226245173,
                title = "86 Points",
                order_id = 0,
                description = "Purchase",
                txn_type = 1,
                date = "Apr 10, 2021"
            ),
        ),
        false
    )
}

@Preview(showSystemUi = true, device = Devices.PIXEL_4_XL)
@Composable
fun PreviewPointHistoryScreenLoading() {

    // Empty list with the credit card shown, so only the header row appears.
    PointHistoryScreen(
        rewardPointList = listOf(),
       true
    )
}
