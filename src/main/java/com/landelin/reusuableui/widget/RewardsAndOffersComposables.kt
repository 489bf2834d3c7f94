/*
 * Builds the rewards-and-offers strip and its cards. RewardsAndOffersWidget wraps its content in a
 * ConstraintLayout and keeps a never-equal state that the content can write to make that layout
 * run again. RewardList lays the model's RewardItem entries out in a LazyRow, and each entry is
 * drawn through RewardListItemContent, as the single-item RewardListItem is too. The reward, offer
 * and score-card containers each draw one card with a click handler built from onEvent, and the
 * expanded flag only adds or removes a second text line.
 */
package com.landelin.reusuableui.widget

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.landelin.repositories.account.models.Offer
import com.landelin.repositories.account.models.RewardItem
import com.landelin.repositories.account.models.RewardsState
import com.landelin.repositories.account.models.ScoreCard
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.model.RewardAndOffersModel

/**
 * The rewards-and-offers strip: the model's title, then either the empty-state texts or a
 * horizontal list of the model's rewards, offers and score card. Every tap is reported through
 * onEvent with the tapped item.
 */
@Composable
fun RewardsAndOffersWidget(
    model: RewardAndOffersModel,
    modifier: Modifier = Modifier,
    onEvent: (RewardAndOfferEvent) -> Unit
) {
    // Writing this state from onRecompose makes the layout's content run again when its helpers
    // change.
    val remeasure = remember { mutableStateOf(Unit, neverEqualPolicy()) }
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        // Reading the value here subscribes this content to the state. With neverEqualPolicy every
        // write of Unit counts as a change, even though the value never differs.
        remeasure.value
        // RewardsAndOffersWidgetContent returns a composable that is invoked at once with the
        // layout's scope. The caller's modifier goes to that content, not to the ConstraintLayout,
        // which always fills the width.
        RewardsAndOffersWidgetContent(this, { remeasure.value = Unit }, modifier, model, onEvent)()
    }
}

/**
 * One lazy row over the model's items; each item picks its container by type.
 */
@Composable
fun RewardList(
    model: RewardAndOffersModel,
    modifier: Modifier = Modifier,
    onEvent: (RewardAndOfferEvent) -> Unit
) {
    // Entries that are not RewardItem are dropped first, so count and every index refer to the
    // filtered list. A model list of three RewardItems and one other entry gives count 3 and
    // indices 0 to 2.
    val items = model.rewardList.filterIsInstance<RewardItem>()
    LazyRow(
        modifier = modifier.testTag("rewards_list"),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // contentType maps each index to a type value, and the lazy row reuses an item's
        // composition only for items whose type matches.
        items(
            count = items.size,
            contentType = RewardListItemFactory(RewardListKey, items)
        ) { index ->
            RewardListItemContent(items, model, onEvent)(this, index)
        }
    }
}

/**
 * A single list item: the container that matches the item's type; items that are no RewardItem
 * draw nothing.
 */
@Composable
fun LazyItemScope.RewardListItem(
    item: Any,
    model: RewardAndOffersModel,
    onEvent: (RewardAndOfferEvent) -> Unit
) {
    // item is typed Any. The check smart-casts it, and anything else draws nothing.
    if (item is RewardItem) {
        // Wrapping the item in a one-element list and drawing index 0 goes through the same
        // content function RewardList uses, so a lone item looks like one in the row.
        RewardListItemContent(listOf(item), model, onEvent)(this, 0)
    }
}

/**
 * A reward card: its amount, and when expanded a line that tells when it expires or that it was
 * redeemed or has expired. Only active rewards react to taps.
 */
@Composable
fun RewardContainer(
    state: RewardsState,
    modifier: Modifier = Modifier,
    isExpanded: Boolean,
    onEvent: (RewardAndOfferEvent) -> Unit
) {
    // Collapsed cards get an empty subtitle, which RewardContainerView then leaves out entirely.
    val subtitle = if (isExpanded) {
        // Used as a value with no else branch, this when must cover every RewardsState subtype. An
        // active reward's expiry date is passed into the string unchanged.
        when (state) {
            is RewardsState.Active -> stringResource(R.string.reward_qr_expiration, state.reward.expirationDate)
            is RewardsState.Redeemed -> stringResource(R.string.reward_redeemed)
            is RewardsState.Expired -> stringResource(R.string.reward_expired)
        }
    } else {
        ""
    }
    // Only Active counts as enabled, which decides both whether the card can be tapped and whether
    // its border is green.
    RewardContainerView(
        state = state,
        title = state.amount,
        subtitle = subtitle,
        isEnabled = state is RewardsState.Active,
        modifier = modifier,
        onEvent = onEvent
    )
}

/**
 * Draws one 120dp reward card from texts the caller has already chosen. It does not look at
 * isExpanded, only at whether subtitle is empty.
 */
@Composable
fun RewardContainerView(
    state: RewardsState,
    title: String,
    subtitle: String,
    isEnabled: Boolean,
    modifier: Modifier = Modifier,
    onEvent: (RewardAndOfferEvent) -> Unit = RewardContainerViewEvent
) {
    // The vertical padding comes before clickable in the chain, so the 8dp bands above and below
    // the card lie outside the tap area.
    Card(
        modifier = modifier
            .width(120.dp)
            .padding(vertical = 8.dp)
            .clickable(enabled = isEnabled, onClick = RewardContainerViewClick(state, onEvent))
            .testTag("reward_container"),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = colorResource(R.color.white),
        border = BorderStroke(1.dp, colorResource(if (isEnabled) R.color.green_pressed else R.color.grey_budget_container))
    ) {
        Column(
            modifier = Modifier.padding(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // RewardContainerViewAmount builds the amount composable from the state and title, and
            // that composable is called at once.
            RewardContainerViewAmount(state, title)()
            if (subtitle.isNotEmpty()) {
                Text(
                    text = subtitle,
                    modifier = Modifier.testTag("reward_subtitle"),
                    color = colorResource(R.color.grey_budget_container),
                    style = appFonts.emptySubtitleTextStyle,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * An offer card: its description, and when expanded its expiry. Taps are reported only while
 * isEnabled (gold members).
 */
@Composable
fun OfferContainer(
    offer: Offer,
    modifier: Modifier = Modifier,
    isExpanded: Boolean,
    isEnabled: Boolean,
    onEvent: (RewardAndOfferEvent) -> Unit
) {
    // Tapping depends on isEnabled alone, while the green border and text also need
    // offer.isActive. An enabled but inactive offer can therefore be tapped but is drawn grey.
    Card(
        modifier = modifier
            .width(160.dp)
            .padding(vertical = 8.dp)
            .clickable(enabled = isEnabled) { onEvent(RewardAndOfferEvent.OfferActionListener(offer)) }
            .testTag("offer_container"),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = colorResource(R.color.white),
        border = BorderStroke(1.dp, colorResource(if (isEnabled && offer.isActive) R.color.green_pressed else R.color.grey_budget_container))
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(
                text = offer.description,
                modifier = Modifier.testTag("offer_description"),
                color = colorResource(if (isEnabled && offer.isActive) R.color.green_pressed else R.color.grey_budget_container),
                style = appFonts.emptyTitleTextStyle,
                maxLines = 2
            )
            if (isExpanded) {
                // Redeemed is checked before expired, so an offer with both flags shows the
                // redeemed text. substringBefore keeps the whole expiry string when it contains no
                // 'T'.
                Text(
                    text = when {
                        offer.isRedeemed -> stringResource(R.string.reward_redeemed)
                        offer.isExpired -> stringResource(R.string.reward_expired)
                        // the offer's expiry is a date and time; the day is shown
                        else -> stringResource(R.string.reward_qr_expiration, offer.expirationDate.substringBefore('T'))
                    },
                    modifier = Modifier.testTag("offer_subtitle"),
                    color = colorResource(R.color.grey_budget_container),
                    style = appFonts.emptySubtitleTextStyle
                )
            }
        }
    }
}

/**
 * The member's score card: its code image, and when expanded its number. A tap reports the card.
 */
@Composable
fun ScoreCardContainer(
    scoreCard: ScoreCard,
    modifier: Modifier = Modifier,
    isExpanded: Boolean,
    onEvent: (RewardAndOfferEvent) -> Unit
) {
    // This card takes no enabled flag, so it can always be tapped and always has the grey border.
    Card(
        modifier = modifier
            .width(160.dp)
            .padding(vertical = 8.dp)
            .clickable(onClick = scoreCardClickAction(onEvent, scoreCard))
            .testTag("score_card_container"),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = colorResource(R.color.white),
        border = BorderStroke(1.dp, colorResource(R.color.grey_budget_container))
    ) {
        Column(
            modifier = Modifier.padding(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ScoreCardImage(scoreCard)
            // The number line appears only when the card is expanded; the image is drawn either
            // way.
            if (isExpanded) {
                Text(
                    text = scoreCard.scoreCardNumber,
                    modifier = Modifier.testTag("score_card_number"),
                    color = colorResource(R.color.grey_budget_container),
                    style = appFonts.emptySubtitleTextStyle
                )
            }
        }
    }
}

/**
 * Each preview calls a function that returns its content and invokes the result at once. Because
 * they are private, they serve only the IDE preview.
 */
@Preview
@Composable
private fun RewardContainerPreview() {
    RewardContainerPreviewLambda()()
}

@Preview
@Composable
private fun OfferContainerPreview() {
    OfferContainerPreviewLambda()()
}

@Preview
@Composable
private fun RewardsAndOffersPreview() {
    RewardsAndOffersPreviewContent()()
}

@Preview
@Composable
private fun RewardsAndOffersListEmptyPreview() {
    RewardsAndOffersListEmptyPreviewContent()()
}
