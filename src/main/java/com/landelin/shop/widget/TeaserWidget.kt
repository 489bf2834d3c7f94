/*
 * Renders a home-screen teaser card in Compose: an optional cropped, darkened image with an info
 * panel pinned to its bottom edge that shows a headline, a description, an optional Details link
 * and up to two call-to-action buttons. No tap is handled here. The card, the link and the buttons
 * each wrap the tap in a TeaserEvent and pass it to one caller-supplied function, which flows down
 * from TeaserWidget through TeaserInfo to TeaserCTAButton. TeaserShimmerWidget draws a placeholder
 * of the same height with shimmer blocks. The preview functions feed fixed HomeContentDetails
 * values to check short, long and two-button layouts.
 */
package com.landelin.shop.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.landelin.repositories.content.model.CTADetails
import com.landelin.repositories.content.model.HomeContentDetails
import com.landelin.repositories.content.model.VisualAssets
import com.landelin.reusuableui.composables.components.shimmerBrush
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.shop.R

/**
 * Fills all the space its parent allows and paints it with the given brush, so the block's size
 * comes entirely from the Box or Surface wrapped around it.
 */
@Composable
fun ShimmerSpacer(gradient: Brush, modifier: Modifier = Modifier) {
    Spacer(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(gradient)
    )
}

/**
 * Draws a flat, pill-shaped button titled from details. A click sends OnCTAClickListener with the
 * details and the headline. When details is null, the button still shows, with empty text, but a
 * click sends nothing.
 */
@Composable
fun TeaserCTAButton(details: CTADetails?, headLine: String, modifier: Modifier = Modifier,
                    function: (TeaserEvent) -> Unit = {}) {
    // Remembering the source keeps one instance across recompositions, so the pressed state read
    // below is the same one the Button reports into.
    val interaction = remember {
        MutableInteractionSource()
    }

    // Background switches colour while the button is pressed
    val backgroundColor = if (interaction
        .collectIsPressedAsState().value) {
        // Reading the pressed state here subscribes this composable to it, so each press and
        // release recomposes the button with the other colour id.
        R.color.white_to_smoke
    } else {
        R.color.charcoal_to_white
    }

    // All three elevations are zero (default, pressed, disabled), so the button casts no shadow in
    // any state.
    Button(
        onClick = {
            details?.let {
                function.invoke(
                    TeaserEvent.OnCTAClickListener(
                        it, headLine)
                )
            }
        },
        modifier = modifier
            .wrapContentHeight()
            .wrapContentWidth(),
        interactionSource = interaction,
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = backgroundColor)
        )
    ) {
        // The caller's modifier is applied here as well as on the Button, followed by 8dp of
        // padding around the label.
        Box(
            modifier = modifier.padding(8.dp)
        ) {
            // The 132dp maximum width makes a long title wrap and then ellipsize after
            // teaser_cta_max_lines lines rather than widen the button. For example, "Shop Los
            // Angeles " repeated four times is cut off instead of pushing the second button away.
            Text(
                text = details?.title.orEmpty(),
                modifier = Modifier.sizeIn(minWidth = 16.dp, maxWidth = 132.dp),
                color = colorResource(id = R.color.cream_to_deepdive),
                overflow = TextOverflow.Ellipsis,
                maxLines = integerResource(id = R.integer.teaser_cta_max_lines),
                style = appFonts.buttonStyle
            )
        }
    }
}

/**
 * Builds the bottom panel: the headline, then a row with the description and an optional link,
 * then a row of buttons. The headline is read once, with null turned into "", and attached to
 * every event sent from this panel.
 */
@Composable
fun TeaserInfo(details: HomeContentDetails, modifier: Modifier = Modifier,
               function: (TeaserEvent) -> Unit = {}) {
    val headLine = details.headline.orEmpty()
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = colorResource(id = R.color.smoke_to_cream))
    ) {
        Text(
            text = headLine,
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .fillMaxWidth(),
            color = colorResource(id = R.color.charcoal_to_white),
            overflow = TextOverflow.Ellipsis,
            maxLines = integerResource(id = R.integer.teaser_text_max_lines),
            style = appFonts.headlineStyle
        )

        Row(
            modifier = Modifier.wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val optionalDetailsLink = details.optionalDetailsLink
            // When the link follows the description, the description's end padding drops from 16dp
            // to 8dp, because the link text adds its own 16dp of start padding.
            val hasOptionalLink = !optionalDetailsLink.isNullOrEmpty()

            // weight(1f) measures the link first and gives the description only the width that is
            // left, so the link stays in the row and a long description ellipsizes.
            Text(
                text = details.description.orEmpty(),
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, end = if (hasOptionalLink) 8.dp else 16.dp)
                    .weight(1f),
                color = colorResource(id = R.color.charcoal_to_white),
                overflow = TextOverflow.Ellipsis,
                maxLines = integerResource(id = R.integer.teaser_text_max_lines),
                style = appFonts.bodyStyle
            )

            // The Details link is shown whenever the link is non-empty. Clicking it reports the
            // link together with the headline.
            optionalDetailsLink?.takeIf { it.isNotEmpty() }?.let { optionalLink ->
                val source = remember {
                    // This source is remembered only while the link branch is composed. If the
                    // link becomes empty, the source is dropped and a new one is created when the
                    // link returns.
                    MutableInteractionSource()
                }
                // A ripple tinted with ripple_white is the indication shown when the link is
                // tapped.
                val rippleEffect = ripple(
                    color = colorResource(id = R.color.ripple_white)
                )

                Box(
                    modifier = Modifier.clickable(interactionSource = source, indication = rippleEffect) {
                        function.invoke(
                            TeaserEvent.OnOptionalDetailLinkClickListener(
                                optionalLink, headLine)
                        )
                    }
                ) {
                    Text(
                        text = stringResource(id = R.string.details),
                        modifier = Modifier
                            .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                            .wrapContentWidth(),
                        color = colorResource(id = R.color.charcoal_to_white),
                        style = appFonts.bodyStyle,
                        textDecoration = TextDecoration.Underline,
                    )
                }
            }
        }

        // A null primary title gives null == true, which is false, so the button row is left out
        // entirely. The secondary button also needs isSecondaryCtaEnabled and a non-empty title.
        // For example, the two-button preview passes false for that flag, so only its first button
        // appears.
        if (details.primaryCta.title?.isNotEmpty() == true) {
            Row(
                modifier = Modifier.padding(8.dp, 16.dp, 8.dp, 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The primary button receives the modifier that TeaserInfo got from its caller,
                // while the secondary button below uses only its default.
                TeaserCTAButton(details.primaryCta, headLine, modifier, function)

                if (details.isSecondaryCtaEnabled) {
                    if (details.secondaryCta?.title?.isNotEmpty() == true) {
                        Spacer(modifier = Modifier.width(8.dp))
                        TeaserCTAButton(details.secondaryCta, headLine, function = function)
                    }
                }
            }
        }
    }
}

/**
 * Placeholder with the same height dimension as TeaserWidget. Its bottom panel holds three shimmer
 * blocks sized like a headline (166x30dp), a description line (166x17dp) and a 24dp-rounded button
 * (95x40dp).
 */
@Composable
fun TeaserShimmerWidget(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.teaser_width))
            .background(
                color = colorResource(id = R.color.white_to_smoke),
                shape = RectangleShape
            )
    ) {
        Column(
            modifier = modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .background(
                    color = colorResource(id = R.color.ghostwhite_to_cream),
                    shape = RectangleShape
                )
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
        ) {

            // One brush is created and passed to all three blocks.
            val shimmerBrush = shimmerBrush()

            Box(
                modifier = modifier
                    .padding(top = 24.dp)
                    .width(166.dp)
                    .height(30.dp)
            ) {
                ShimmerSpacer(shimmerBrush)
            }

            Box(
                modifier = modifier
                    .padding(top = 8.dp)
                    .width(166.dp)
                    .height(17.dp)
            ) {
                ShimmerSpacer(shimmerBrush)
            }

            // The Surface clips its content to RoundedCornerShape(24.dp), giving the button
            // placeholder the same corners as TeaserCTAButton.
            Surface(
                modifier = modifier
                    .padding(top = 16.dp)
                    .width(95.dp)
                    .height(40.dp),
                shape = RoundedCornerShape(24.dp)
            ) {
                ShimmerSpacer(shimmerBrush)
            }
        }
    }
}

/**
 * Fixed-height card: tapping anywhere outside the link and buttons sends OnImageClickListener with
 * details.link. When the link is null, the tap still shows a ripple but sends no event.
 */
@Composable
fun TeaserWidget(
    details: HomeContentDetails,
    modifier: Modifier = Modifier,
    function: (TeaserEvent) -> Unit = {},
) {
    // The card's modifier is also passed to the image and to TeaserInfo, so modifiers from the
    // caller are applied to those children as well.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.teaser_width))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple()
            ) { details.link?.let { function.invoke(TeaserEvent.OnImageClickListener(it)) } }
    ) {
        // The image is requested only for a non-blank URL; otherwise the card shows TeaserInfo
        // alone. BlendMode.Darken keeps the darker of the shimmer_start tint and each image pixel,
        // so light areas of the image are dimmed.
        details.imageUrl.takeIf { it.isNotBlank() }?.let {
            AsyncImage(
                model = it,
                contentDescription = stringResource(
                    id = R.string.teaser_image_content_desc
                ),
                modifier = modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.tint(
                    colorResource(R.color.shimmer_start),
                    BlendMode.Darken
                )
            )
        }
        // Declared after the image, the panel is drawn on top of it, aligned to the bottom centre
        // of the card.
        TeaserInfo(details, modifier.align(Alignment.BottomCenter), function)
    }
}

@Composable
@Preview
fun TeaserShimmerPreview() {
    // Shows the placeholder with its default modifier in the IDE preview.
    TeaserShimmerWidget()
}

@Composable
@Preview
fun TeaserWidgetPreview() {
    // HomeContentDetails is built from positional arguments, so each value's meaning follows the
    // constructor's parameter order.
    TeaserWidget(
        HomeContentDetails(
            "link",
            "Hey Adventurers!",
            "altText",
            "50% off New Markdowns",
            "mobileImg",
            "subCopy",
            "textColor",
            listOf(CTADetails("link", "linkTitle")),
            null,
            null,
            arrayListOf(VisualAssets("type", "value")),
            "",
            false,
            CTADetails("","Shop Now"),
            null
        )
    )
}

@Composable
@Preview
fun TeaserWidgetLongTextsPreview() {
    // repeat(4) builds long strings so the preview shows how the headline, description and button
    // titles wrap and ellipsize.
    TeaserWidget(
        HomeContentDetails(
            "link",
            "Hey Adventurers! ".repeat(4),
            "altText",
            "50% off New Markdowns ".repeat(4),
            "mobileImg",
            "subCopy",
            "textColor",
            listOf(CTADetails("link", "linkTitle")),
            "link",
            "Details",
            arrayListOf(VisualAssets("type", "value")),
            "imageUrl",
            true,
            CTADetails("","Shop Los Angeles ".repeat(4)),
            CTADetails("","Shop New York ".repeat(4))
        )
    )
}

@Composable
@Preview
fun TeaserWidgetLongTextsForFirstCTAAndDescriptionPreview() {
    // repeat(3) lengthens the texts by a smaller amount than the preview above.
    TeaserWidget(
        HomeContentDetails(
            "link",
            "Hey Adventurers!",
            "altText",
            "50% off New Markdowns ".repeat(3),
            "mobileImg",
            "subCopy",
            "textColor",
            listOf(CTADetails("link", "linkTitle")),
            null,
            null,
            arrayListOf(VisualAssets("type", "value")),
            "imageUrl",
            false,
            CTADetails("","Shop Los Angeles ".repeat(3)),
            null
        )
    )
}

@Composable
@Preview
fun TeaserWidgetLongTestForSecondCTAAndDescriptionWithOptionalDetailsPreview() {
    // Combines a short first title with a long, repeated second title.
    TeaserWidget(
        HomeContentDetails(
            "link",
            "Hey Adventurers!",
            "altText",
            "50% off New Markdowns ".repeat(3),
            "mobileImg",
            "subCopy",
            "textColor",
            listOf(CTADetails("link", "linkTitle")),
            "link",
            "",
            arrayListOf(VisualAssets("type", "value")),
            "imageUrl",
            true,
            CTADetails("","Shop NY"),
            CTADetails("","Shop Los Angeles ".repeat(3))
        )
    )
}

@Composable
@Preview
fun TeaserWidgetWithOptionalDetailsLinkTwoButtonsPreview() {
    // Passes two button details with short titles and a non-empty link string.
    TeaserWidget(
        HomeContentDetails(
            "link",
            "Hey Adventurers!",
            "altText",
            "50% off New Markdowns",
            "mobileImg",
            "subCopy",
            "textColor",
            listOf(CTADetails("link", "linkTitle")),
            "link",
            "Details",
            arrayListOf(VisualAssets("type", "value")),
            "imageUrl",
            false,
            CTADetails("","Shop Los Angeles"),
            CTADetails("","Shop New York")
        )
    )
}
