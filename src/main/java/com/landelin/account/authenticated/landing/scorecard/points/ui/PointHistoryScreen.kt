/*
 * Draws a scrollable history of reward-point entries, with an optional tappable credit card above
 * them. PointHistoryScreen lays out the card slot and a spacer as the first two lazy items, then
 * one PointItem per entry, and picks each row's corner radii and divider from its position. The
 * rows' corners join so that the entries read as one rounded block. A shadowed divider is overlaid
 * at the top while the list is scrolled.
 */
package com.landelin.account.authenticated.landing.scorecard.points.ui

import com.landelin.account.R
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.landelin.account.authenticated.landing.scorecard.points.model.RewardPoint
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.composables.theme.AppTheme

/**
 * Full-width, flat card whose whole surface calls onClick, with its label centred in the row.
 */
@Composable
fun CreditMyAccountCard(
    onClick: () -> Unit = {},
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() },
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.extraLargeCornerRadius)),
        elevation = 0.dp,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            Text(
                text = stringResource(id = R.string.credit_my_account),
                color = colorResource(id = R.color.color3),
                style = appFonts.linkText1,
            )
        }
    }
}

/**
 * Centred policy text with 16dp padding on every side.
 */
@Composable
fun LegalView() {
    Text(
        text = stringResource(id = R.string.point_expire_policy_inapp),
        modifier = Modifier.padding(16.dp),
        color = colorResource(id = R.color.disabledButtonDarkPrimaryTextColor),
        textAlign = TextAlign.Center,
        style = AppTheme.typography.subTitle3,
    )
}

/**
 * rewardPointList is shown in the given order. showCreditCard only decides whether the first lazy
 * item has content, because that item is always added.
 */
@Composable
fun PointHistoryScreen(
    rewardPointList: List<RewardPoint>,
    showCreditCard: Boolean,
    onCreditCardClick: () -> Unit = {}
) {
    val listState = rememberLazyListState()
    // derivedStateOf recomposes the Box only when this boolean flips, not on every scroll frame.
    // It is true only while the spacer item (index 1) is the first visible item and has been
    // partly scrolled past.
    val showTopShadow by remember {
        derivedStateOf { listState.firstVisibleItemIndex == 1 && listState.firstVisibleItemScrollOffset > 0 }
    }

    Box {
        LazyColumn(
            modifier = Modifier.padding(horizontal = 16.dp),
            state = listState,
        ) {
            // This slot stays at index 0 even when empty. That keeps the spacer at index 1, which
            // the shadow check above depends on.
            item {
                if (showCreditCard) {
                    Row(
                        Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // The click lambda is passed as CreditMyAccountCard's onClick by position.
                        CreditMyAccountCard(onCreditCardClick)
                    }
                }
            }
            item {
                Spacer(modifier = Modifier.height(8.dp))
            }
            // topPadding and bottomPadding are used as corner radii in dp. With three entries,
            // index 0 gets 8/0, index 1 gets 0/0 and index 2 gets 0/8, so only the block's outer
            // corners are rounded.
            itemsIndexed(rewardPointList) { index, reward ->
                var topPadding = 8f
                var bottomPadding = 0f
                // A lone entry has to be checked first, because its index 0 is also size - 1 and
                // would otherwise get only top rounding.
                when (rewardPointList.size) {
                    1 -> {
                        bottomPadding = topPadding
                    }
                    else -> {
                        when (index) {
                            // The first of several rows keeps the default top radius of 8 and a
                            // bottom radius of 0.
                            0 -> {
                            }
                            rewardPointList.size - 1 -> {
                                topPadding = 0f
                                bottomPadding = 8f
                            }
                            else -> {
                                topPadding = 0f
                            }
                        }
                    }
                }
                PointItem(
                    rewardPoint = reward,
                    roundedCornerShape = RoundedCornerShape(
                        topStart = topPadding.dp,
                        topEnd = topPadding.dp,
                        bottomEnd = bottomPadding.dp,
                        bottomStart = bottomPadding.dp,
                    ),
                    showDivider = index < rewardPointList.lastIndex,
                )
            }
        }
        // The divider is a later child of the Box, so it is drawn over the top of the list rather
        // than scrolling with it.
        if (showTopShadow) {
            Divider(
                modifier = Modifier
                    .shadow(4.dp)
                    .height(0.5.dp)
                    .background(colorResource(id = R.color.divider)),
            )
        }
    }
}

@Composable
fun PointItem(
    rewardPoint: RewardPoint,
    roundedCornerShape: RoundedCornerShape,
    showDivider: Boolean,
) {
    // The clip comes before the background, so the fill takes the rounded shape. In the other
    // order the corners would paint square.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxSize()
            .clip(roundedCornerShape)
            .background(colorResource(id = R.color.general)),
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The weight makes this column take all width not used by the points text. A long
            // reason then wraps here instead of pushing the points off the end of the row.
            Column(
                modifier = Modifier.weight(1f, true),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = rewardPoint.reason,
                    modifier = Modifier.padding(start = 16.dp, top = 8.dp),
                    color = colorResource(
                        id = R.color.primaryTextColor
                    ),
                    style = appFonts.title2,
                )
                Text(
                    text = rewardPoint.date,
                    modifier = Modifier.padding(start = 16.dp, bottom = 8.dp, top = 2.dp),
                    color = colorResource(
                        id = R.color.secondaryTextColor
                    ),
                    style = appFonts.subTitle3,
                )
            }
            // The points text is measured first at its natural width and stays at the end of the
            // row.
            Text(
                text = rewardPoint.totalPointsString,
                modifier = Modifier.padding(end = 16.dp),
                color = colorResource(
                    id = R.color.defaultButtonTextColor
                ),
                textAlign = TextAlign.Right,
                style = appFonts.title2,
            )
        }
        // The divider is inset by 16dp at the start, lining it up with the text above rather than
        // with the row's edge.
        if (showDivider) {
            Divider(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .height(0.5.dp)
                    .background(colorResource(id = R.color.messageBoxBorder)),
            )
        }
    }
}

@Preview(showBackground = true, backgroundColor = 0x00ffffff)
@Composable
fun PreviewPointHistoryScreen() {
    // The first entry's long reason shows the wrapping in the weighted column. With three entries,
    // the first, middle and last corner cases all appear.
    val rewardPointList = listOf(
        RewardPoint(
            15344418411L,
            "30000 Points",
            "Move Bonus Points Move Bonus Points Move Bonus PointsMove Bonus PointsMove ",
            67,
            "May 04, 2021"
        ),
        RewardPoint(15310654032L, "3 Points", "Move Bonus Points", 67, "Apr 30, 2021"),
        RewardPoint(15226245173L, "86 Points", "Purchase", 1, "Apr 10, 2021"),
    )

    // The credit card is hidden here, so the first lazy item is empty and the spacer leads the
    // list.
    PointHistoryScreen(rewardPointList, false)
}


@Preview(showBackground = true, backgroundColor = 0x00ffffff)
@Composable
fun PreviewPointHistoryScreenLoading() {
    // With an empty list, itemsIndexed adds nothing, so only the credit card and the spacer
    // render.
    PointHistoryScreen(emptyList(), true)
}
