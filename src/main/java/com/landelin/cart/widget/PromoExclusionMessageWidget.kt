/*
 * Draws the cart's promo-exclusion notice as a flat, full-width card with a green-tinted check
 * icon beside italic green text. The whole row shows a ripple on tap and calls onClick. The text
 * comes from a formatted string resource that embeds messageText, followed directly by actionText
 * in underlined style. The row, icon and text carry test tags, which are exposed as resource ids
 * for UI tests.
 */
package com.landelin.cart.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.landelin.cart.viewmodel.PromoExclusionUiModelState
import com.landelin.reusuableui.composables.fonts.AppFonts

/**
 * The opt-in is required for testTagsAsResourceId. The caller's modifier is applied to the Card
 * before wrapContentHeight and fillMaxWidth, so padding passed in, such as the preview's 16dp,
 * lands outside the card.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun PromoExclusionMessageWidget(promoExclusionUiModel: PromoExclusionUiModelState.DisplayPromoExclusion, modifier: Modifier, onClick: () -> Unit) {

    val shape = RoundedCornerShape(8.dp)

    // The primary background with zero elevation gives a flat tinted panel. mergeDescendants =
    // false keeps the icon and text as separate semantics nodes. The interaction source inside is
    // remembered, so the ripple state survives recomposition.
    Card(modifier =modifier
        .wrapContentHeight()
        .fillMaxWidth()
        .semantics(mergeDescendants = false) { testTagsAsResourceId = true },
        shape = shape, backgroundColor = colorResource(com.landelin.cart.R.color.primary),
        elevation = 0.dp,
        content = {
            val interactionSource = remember { MutableInteractionSource() }
            Row(
                modifier = Modifier
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(),
                        onClick = onClick
                    )
                    .testTag(tag = "promoExclusionContent"),
                horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
            ) {
                // The result has two parts: plain infoText, then actionText underlined. With
                // actionText "View Exclusions", only those two words are underlined, while the
                // Text's green color and italics apply to the whole string.
                val text = buildAnnotatedString {
                    // messageText is passed as the resource's format argument, so the resource
                    // decides where it appears in the sentence.
                    val infoText = stringResource(id = com.landelin.cart.R.string.ros_cart_promo_exclusion_message, promoExclusionUiModel.messageText)
                    append(infoText)
                    withStyle(SpanStyle(
                        textDecoration = TextDecoration.Underline)) {
                        // Appended with no separator, so any space before the action text has to
                        // come from the resource or the data.
                        append(promoExclusionUiModel.actionText)
                    }
                }
                // The icon is tinted the same green as the text. Its padding puts 16dp before the
                // icon and 8dp between the icon and the text.
                Image(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 8.dp).testTag("promoExclusionIcon"),
                    painter = painterResource(id = com.landelin.cart.R.drawable.ic_done),
                    contentDescription = stringResource(id = com.landelin.cart.R.string.ros_moniker_check),
                    colorFilter = ColorFilter.tint(colorResource(id = com.landelin.cart.R.color.lenient_green))
                )
                // Only the text gets 12dp vertical padding. With Alignment.Top, the icon sits at
                // the row's top edge while the first text line starts 12dp lower.
                Text(
                    text = text,
                    style = AppFonts.satoshi(),
                    fontSize = 13.sp,
                    modifier = Modifier
                        .padding(vertical = 12.dp).padding(end = 8.dp).testTag(tag = "promoExclusionTitle"),
                    color = colorResource(id = com.landelin.cart.R.color.lenient_green),
                    fontStyle = FontStyle.Italic
                )
            }
        })
}
