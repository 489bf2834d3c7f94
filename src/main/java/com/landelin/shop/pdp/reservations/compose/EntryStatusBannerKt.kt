/*
 * Renders a reservation entry status banner as a rounded card from a BannerState, and provides
 * preset factory functions for the states it shows, each previewed here. EntryStatusBanner draws
 * only the DisplayBanner case. A ConstraintLayout places a title and subtitle column on the left
 * and, when actionButtonParam is set, an action row with text and an icon on the right. The
 * subtitle receives the store and pickup date as format arguments only when it is marked
 * emphasized. Taps anywhere in the padded content area go to onClick.
 */
package com.landelin.shop.pdp.reservations.compose

import com.landelin.shop.R
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.landelin.reusuableui.composables.fonts.appFonts

@Composable
fun EntryStatusBanner(bannerState: BannerState, modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    // Only DisplayBanner produces UI. Any other BannerState composes nothing, so callers can pass
    // a hidden state without checking it first.
    when (bannerState) {
        is BannerState.DisplayBanner -> Card(
            modifier = modifier
                .wrapContentSize()
                .fillMaxWidth(1f)
                .semantics(mergeDescendants = false) {
                    // Exposes the testTag values set below (title, subtitle, actionText,
                    // actionIcon) as resource ids, so UI automation tools outside Compose can find
                    // these nodes.
                    testTagsAsResourceId = true
                },
            shape = RoundedCornerShape(8.dp),
            backgroundColor = colorResource(id = bannerState.backgroundColorResId),
            elevation = 0.dp,
            content = {
                val interactionSource = remember { MutableInteractionSource() }
                val ripple = rememberRipple(color = colorResource(id = R.color.banner_ripple))

                val paddingEndValue = if (bannerState.actionButtonParam != null) 12.dp else 16.dp

                ConstraintLayout(modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(start = 16.dp, top = 16.dp, end = paddingEndValue, bottom = 16.dp)
                    .clickable(interactionSource = interactionSource, indication = ripple, onClick = onClick)) {
                    // Because clickable comes after padding in the modifier chain, taps inside the
                    // padding margin do not reach onClick. The end padding drops from 16dp to 12dp
                    // when an action is shown, because the action row starts with its own 8dp
                    // spacer.
                    val (statusTitleColumn, actionComposable) = createRefs()

                    Column(modifier = Modifier
                        .fillMaxWidth(1f)
                        .constrainAs(statusTitleColumn) {
                            start.linkTo(parent.start)
                            top.linkTo(parent.top)
                            end.linkTo(actionComposable.start)
                            bottom.linkTo(parent.bottom)
                            // The width spans from the parent's start to the action row's start.
                            // Long titles therefore wrap instead of running under the action.
                            width = Dimension.fillToConstraints
                        }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, content = {
                        Text(modifier = Modifier.testTag("title"), text = stringResource(id = bannerState.title.textResId), color = colorResource(id = bannerState.title.colorResId), style = appFonts.titleStyle)
                        bannerState.subtitle?.run {
                            // The 2dp gap is composed only together with a subtitle, so a banner
                            // with only a title has no trailing space.
                            Spacer(modifier = Modifier.height(2.dp))
                            // Emphasized subtitles are formatted with the store (when present) and the pickup date
                            val subtitleText = when {
                                // Example: with a non-empty store, the string resource receives
                                // the store as its first format argument and pickupDate as its
                                // second.
                                isEmphasized && store.isNotEmpty() -> stringResource(id = textResId, store, pickupDate)
                                // With an empty store, the same resource receives pickupDate as
                                // its only format argument.
                                isEmphasized && store.isEmpty() -> stringResource(id = textResId, pickupDate)
                                else -> stringResource(id = textResId)
                            }
                            Text(modifier = Modifier.testTag("subtitle"), text = subtitleText, color = colorResource(id = colorResId), style = appFonts.subtitleStyle)
                        }
                    })
                    // The action row is composed only when actionButtonParam is non-null. Among
                    // the factories here, only winnerStoreBanner sets it.
                    bannerState.actionButtonParam?.run {
                        Row(modifier = Modifier
                            .wrapContentSize()
                            .constrainAs(actionComposable) {
                                // The row is linked to the text column's end and to both the
                                // parent's top and bottom, so it sits to the right of the text and
                                // is centred vertically.
                                start.linkTo(statusTitleColumn.end)
                                top.linkTo(parent.top)
                                end.linkTo(parent.end)
                                bottom.linkTo(parent.bottom)
                            }, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                            Spacer(modifier = Modifier.width(8.dp))
                            Text(modifier = Modifier.testTag("actionText"), text = stringResource(id = textResId), style = appFonts.actionStyle, color = colorResource(id = colorResId), textAlign = TextAlign.End)
                            Spacer(modifier = Modifier.width(8.dp))
                            // The box fixes a 24dp slot and centres the icon in it, whatever the
                            // size of the vector itself.
                            Box(
                                modifier = Modifier
                                    .size(24.dp)
                                    .testTag("actionIcon"),
                            ) {
                                Icon(imageVector = imageVector, contentDescription = "Indicator Arrow", modifier = Modifier.align(Alignment.Center), tint = colorResource(id = iconResId))
                            }
                        }
                    }
                }
            })
        else -> {}
    }
}

/**
 * Builds the all-checked-in state, with a pink title over a grey6 subtitle.
 */
fun checkBackLaterBanner(): BannerState.DisplayBanner {
    return BannerState.DisplayBanner(
        R.color.black_1,
        TextParam(textResId = R.string.entry_status_all_checked_in, colorResId = R.color.pink_1),
        subtitle = SubTitleParam(textResId = R.string.entry_status_have_other_chances, colorResId = R.color.grey6),
    )
}

/**
 * The subtitle omits colorResId, so the default that SubTitleParam declares is used.
 */
fun enteredBanner(): BannerState.DisplayBanner {
    return BannerState.DisplayBanner(
        R.color.pink_1,
        TextParam(textResId = R.string.entry_status_youve_entered, colorResId = R.color.black),
        subtitle = SubTitleParam(textResId = R.string.entry_status_youre_in),
    )
}

fun loserBanner(): BannerState.DisplayBanner {
    return BannerState.DisplayBanner(
        R.color.grey6,
        TextParam(textResId = R.string.entry_status_didnt_make_it, colorResId = R.color.black),
        subtitle = SubTitleParam(textResId = R.string.entry_status_try_to_get_lottery),
    )
}

/**
 * Shares its background colour and title with winnerStoreBanner. It differs only in having a plain
 * subtitle and no action row.
 */
fun winnerShipBanner(): BannerState.DisplayBanner {
    return BannerState.DisplayBanner(
        R.color.blue,
        TextParam(textResId = R.string.entry_status_winner, colorResId = R.color.black),
        subtitle = SubTitleParam(textResId = R.string.entry_status_cant_wait_to_ship),
    )
}

/**
 * pickupAtStore becomes the subtitle's store and may be empty, which selects the date-only
 * formatting. Setting isEmphasized is what lets either value reach the string.
 */
fun winnerStoreBanner(pickupAtStore: String, pickupDate: String): BannerState.DisplayBanner {
    return BannerState.DisplayBanner(
        R.color.blue,
        TextParam(textResId = R.string.entry_status_winner, colorResId = R.color.black),
        subtitle = SubTitleParam(textResId = R.string.entry_status_cant_wait_to_see, store = pickupAtStore, pickupDate = pickupDate, isEmphasized = true),
        actionButtonParam = ActionButtonParam(),
    )
}

/**
 * PreviewLightDark renders each of these previews in both the light and the dark theme. All of
 * them use the default no-op onClick.
 */
@Composable
@PreviewLightDark
private fun PreviewCheckBackLater() {
    EntryStatusBanner(checkBackLaterBanner())
}

@Composable
@PreviewLightDark
private fun PreviewEntered() {
    EntryStatusBanner(enteredBanner())
}

@Composable
@PreviewLightDark
private fun PreviewLoser() {
    EntryStatusBanner(loserBanner())
}

@Composable
@PreviewLightDark
private fun PreviewWinnerShip() {
    EntryStatusBanner(winnerShipBanner())
}

@Composable
@PreviewLightDark
private fun PreviewWinnerStore() {
    EntryStatusBanner(winnerStoreBanner(pickupAtStore = "Pickup at Robinson", pickupDate = "Sep 12 | 10:00 AM - 11:30 AM ET"))
}

@Composable
@PreviewLightDark
private fun PreviewWinnerEmptyStore() {
    // Exercises the empty-store branch of the subtitle formatting.
    EntryStatusBanner(winnerStoreBanner(pickupAtStore = "", pickupDate = "Sep 12 | 10:00 AM - 11:30 AM ET"))
}
