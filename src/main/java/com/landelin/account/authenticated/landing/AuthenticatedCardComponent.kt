/*
 * Builds a member's scorecard as Compose UI: ScorecardComponent stacks a title strip, a row of two
 * progress tiles and an embedded rewards widget inside a primary card. Every tap is reported
 * upward by calling the caller's listener with a CardComponentEffect, so these composables hold no
 * navigation logic. The gold flag from the points summary switches the title strip's colours and
 * icon. It also selects the gold tile's caption in goldStatusText, which reformats the tier
 * expiration through formatDate. One piece of remembered state decides whether the progress row
 * and the widget keep their bottom padding, and it is set from the rewards widget's update
 * callback.
 */
package com.landelin.account.authenticated.landing

import android.graphics.Bitmap
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.landelin.account.R
import com.landelin.repositories.account.models.RewardsAndUserInfo
import com.landelin.repositories.scorecard.SnapShotData
import com.landelin.repositories.scorecard.SnapShotState
import com.landelin.reusuableui.composables.components.primaryCard
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.model.PrimaryCardData
import com.landelin.reusuableui.widget.RewardsAndOffersWidget
import com.landelin.repositories.account.models.Offer
import com.landelin.repositories.account.models.RewardsState
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Lays out one rounded tile with three parts. The circular bar sits on the left, vertically
 * centred because it is linked to both the parent top and bottom. The value text sits to its right
 * at the top, and the caption sits below the value. The rounded background is appended after the
 * caller's modifier, so any padding the caller chained earlier stays outside the coloured tile.
 */
@Composable
fun ProgressWithPoints(modifier: Modifier, backgroundColor: Color, isGold: Boolean, snapShotData: SnapShotData, outOfPoints: String, progressColor: Color){
    ConstraintLayout(modifier = modifier.background(color = backgroundColor, shape = RoundedCornerShape(5.dp))){
        val (bar, title, points) = createRefs()

        // The last two arguments, the shared track colour and the completion flag, are positional,
        // so their order must match the bar's parameter list.
        AnimatedCircularProgressBar(
            modifier =
            Modifier
                .padding(start= 8.dp, top = 16.dp, bottom = 16.dp)
                .constrainAs(bar){
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
            progress = snapShotData.progress,
            isGold = isGold,
            progressColor = progressColor,
            colorResource(id = R.color.scorecard_progress_background),
            snapShotData.isComplete
        )

        // This text is limited to one line and has a 35dp end inset. It has no end constraint, so
        // it sizes to its text rather than to the space left beside the bar.
        Text(
            text = snapShotData.displayValue,
            modifier = Modifier
                .padding(start=8.dp, top = 16.dp, end = 35.dp)
                .constrainAs(title) {
                start.linkTo(bar.end)
                top.linkTo(parent.top)
            },
            color = colorResource(id = R.color.white),
            maxLines = 1,
            style = appFonts.headline2)


        // fillToConstraints stretches the caption between the bar and the parent end. A long or
        // multi-line caption, such as the gold tile's expiration text, therefore wraps inside the
        // remaining width.
        Text(
            text = outOfPoints,
            modifier = Modifier
                .padding(start=8.dp, top = 4.dp, end = 8.dp, bottom = 16.dp)
                .constrainAs(points) {
                start.linkTo(bar.end)
                end.linkTo(parent.end)
                top.linkTo(title.bottom)
                width = Dimension.fillToConstraints
            },
            color = colorResource(id = R.color.silverGray),
            style = appFonts.badgeLabel)

    }
}

/**
 * Header strip of the card, with the icon above the name on the left and a QR tile on the right.
 * The gold flag swaps the background, the icon and the name colour together.
 */
@Composable
fun ScoreCardTitleComponent(name: String, qrCode: Bitmap?, isGold: Boolean, onEventListener: (CardComponentEffect) -> Unit){

    ConstraintLayout(modifier = Modifier
        .background(colorResource(id = if (isGold) R.color.scorecard_gold_background else R.color.scorecard_background))
        .fillMaxWidth()){
        val (icon, text, qr) = createRefs()

        Image(painter = painterResource(id = if(isGold) R.drawable.score_card_icon_gold else R.drawable.score_card_icon), contentDescription = "Score Card",
            modifier = Modifier
                .padding(start = 16.dp, top = 24.dp)
                .wrapContentWidth()
                .wrapContentHeight()
                .constrainAs(icon) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                })

        // An empty name (a member who gave none) falls back to the default text.
        Text(
            text = name.ifEmpty { stringResource(id = R.string.new_user) },
            modifier = Modifier
                .padding(start= 16.dp, bottom = 24.dp)
                .constrainAs(text) {
                start.linkTo(parent.start)
                top.linkTo(icon.bottom)
                bottom.linkTo(parent.bottom)
            },
            color = colorResource(id = if(isGold) R.color.white else R.color.darkCharcoal),
            maxLines = 1,
            style = appFonts.headline1)

        // The QR tile is vertically centred on the right edge. Padding comes before the
        // background, so the dark rounded square is drawn inside the 16dp margin.
        Box(
            Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .padding(top = 16.dp, end = 16.dp, bottom = 16.dp)
                .background(colorResource(R.color.darkCharcoal), shape = RoundedCornerShape(10.dp))
                .constrainAs(qr) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
            ){
            // With a bitmap, the code is drawn in a fixed 45dp square. Without one, a placeholder
            // drawable with wider padding stands in. Both branches emit OnQRCodeClick, so the
            // caller also receives taps when no code is loaded.
            if (qrCode != null) {
                Image(
                    bitmap = qrCode.asImageBitmap(),
                    contentDescription = "QR Code",
                    modifier = Modifier
                        .padding(5.dp)
                        .width(45.dp)
                        .height(45.dp)
                        .clickable { onEventListener(CardComponentEffect.OnQRCodeClick) }, // Apply padding and size
                    contentScale = ContentScale.Fit // Adjust scaling
                )
            } else {
                Image(
                    painter = painterResource(id = R.drawable.code_icon),
                    contentDescription = "QR Code",
                    modifier = Modifier
                        .padding(13.dp)
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .clickable { onEventListener(CardComponentEffect.OnQRCodeClick) }
                )
            }

        }
    }
}

/**
 * Entry composable for the whole card. onClick defaults to a no-op, so callers that ignore taps
 * can leave it out. Every effect from the title, the points tile and the rewards widget flows
 * through it.
 */
@Composable
fun ScorecardComponent(name: String, qrCode: Bitmap?, modifier: Modifier, scoreCardData: SnapShotState.OnDataReady, rewardsAndUserInfo: RewardsAndUserInfo, onClick: (CardComponentEffect) -> Unit = {}){
    primaryCard(
        modifier.fillMaxWidth(1f).wrapContentHeight(),
        Modifier.padding(0.dp),
        PrimaryCardData(
            backgroundColor = R.color.darkCharcoal,
            cardShape = RoundedCornerShape(10.dp),
            cardElevation = R.dimen.scorecard_card_padding,
    )
    ) {
        Column(verticalArrangement = Arrangement.Top){
            ScoreCardTitleComponent(name = name, qrCode = qrCode,
                isGold = scoreCardData.pointsSummary.isGold, onEventListener = onClick)

            // This flag survives recompositions and is written only inside the widget's update
            // callback below. When it is true, both progress tiles and the widget drop their
            // bottom padding to 0dp. Writing it there triggers a recomposition, which then reads
            // the new padding values.
            val badgesDisplayed = remember { mutableStateOf(false) }

            Row(
                Modifier
                    .fillMaxWidth(1f)
            ){

                // Both tiles take weight .5f, so they split the row width equally. Only this tile
                // has start padding, because its 16dp end padding already separates it from the
                // gold tile. It is also the only clickable tile.
                ProgressWithPoints(modifier = Modifier
                    .weight(.5f)
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp,
                        bottom = if(badgesDisplayed.value) 0.dp else 16.dp)
                    .clickable { onClick(CardComponentEffect.OnPointsClick) },
                    backgroundColor = colorResource(id=R.color.slateGray_two),
                    isGold = false,
                    snapShotData = scoreCardData.pointsData,
                    outOfPoints = stringResource(id = R.string.teambrands_points),
                    progressColor = colorResource(id=R.color.cyanFour))


                // The caption comes from goldStatusText, so it shows either the tier-expiration
                // text or the gold-status text depending on the summary's gold flag.
                ProgressWithPoints(modifier = Modifier
                    .weight(.5f)
                    .padding(top = 16.dp, end = 16.dp,
                        bottom = if(badgesDisplayed.value) 0.dp else 16.dp),
                    backgroundColor = colorResource(id=R.color.darkCharcoal),
                    isGold = true,
                    snapShotData = scoreCardData.goldData,
                    outOfPoints = goldStatusText(scoreCardData),
                    progressColor = colorResource(id=R.color.pastelBlue))
            }

            // The widget is created once by factory. update then runs after creation and on later
            // recompositions, so it has to handle every rewardsAndUserInfo case each time it runs.
            AndroidView(
                factory = { context -> RewardsAndOffersWidget(context) },
                modifier = Modifier
                    .padding(start = 8.dp, end = 16.dp, bottom = if (badgesDisplayed.value) 0.dp else 8.dp)
                    .fillMaxWidth(),
                update = { view ->
                    if (rewardsAndUserInfo is RewardsAndUserInfo.HasRewardData) {
                        if (rewardsAndUserInfo.rewards.isNotEmpty()) {
                            // The restyle goes through the nullable binding, so it is skipped when
                            // the binding is null.
                            view.binding?.titleText?.setTextAppearance(R.style.ScoreCardRewardsTitle)
                            // Each tapped item is mapped to an effect. An active reward carries
                            // its expiration, amount, certificate number and online code, with an
                            // empty string when the code is null. An offer carries its code and
                            // expiration. Items of any other type fall through the when and emit
                            // nothing.
                            view.bindRewards(
                                rewardsAndUserInfo.rewards,
                                { item ->
                                    when (item) {
                                        is RewardsState.Active -> {
                                            val reward = item.reward
                                            onClick(
                                                CardComponentEffect.OnRewardsClick(
                                                    reward.expirationDate,
                                                    reward.rewardAmount,
                                                    reward.rewardCertificateNumber,
                                                    reward.onlineCertificateCode ?: ""
                                                )
                                            )
                                        }
                                        is Offer -> onClick(
                                            CardComponentEffect.OnOffersClick(item.rewardCertificateCode, item.expirationDate)
                                        )
                                    }
                                },
                                false,
                                rewardsAndUserInfo.showAll
                            )
                        } else {
                            // An empty reward list collapses the bottom padding and removes the
                            // widget title from the layout.
                            badgesDisplayed.value = true
                            view.binding?.titleText?.visibility = View.GONE
                        }
                    } else {
                        // Any other rewards state also collapses the padding but leaves the
                        // title's visibility as it was.
                        badgesDisplayed.value = true
                    }
                }
            )
        }
    }
}

/**
 * For a gold summary, the caption is the tier-expiration string with the reformatted date
 * inserted: month and day on one line, the year on the next. Otherwise it is the plain gold-status
 * string. A missing or malformed expiration still produces the expiration string, just with an
 * empty date.
 */
@Composable
private fun goldStatusText(scoreCardData: SnapShotState.OnDataReady): String {
    val pointsSummary = scoreCardData.pointsSummary
    return if (pointsSummary.isGold) {
        stringResource(id = R.string.tier_expiration, formatDate(pointsSummary.tierExpiration, "MMM dd,\nyyyy"))
    } else {
        stringResource(R.string.gold_status)
    }
}

// Re-formats a "yyyy-MM-dd'T'HH:mm:ss" date; yields an empty string when it is missing or can't be parsed.
private fun formatDate(date: String?, desiredFormat: String): String {
    // The input pattern includes hours, minutes and seconds, so a timestamp without its time part
    // fails to parse. LocalDate keeps only the date fields of a successful parse.
    val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
    if (date == null) return ""
    // runCatching turns a parse failure into null, which takes the early empty return.
    val parsed = runCatching { LocalDate.parse(date, inputFormatter) }.getOrNull() ?: return ""
    val outputFormatter = DateTimeFormatter.ofPattern(desiredFormat)
    // The output pattern comes from the caller, so formatting is guarded as well. Month names
    // follow the default locale.
    return runCatching { outputFormatter.format(parsed) }.getOrNull() ?: ""
}
