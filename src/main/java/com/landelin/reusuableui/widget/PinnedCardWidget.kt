/*
 * Draws a clickable promotional card from a PinnedCardModel. The card is three layers stacked in
 * one Box, each painting over the one before: a zoomed and cropped image loaded by Coil, a
 * vertical darkening gradient over the lower part, and the centered headline and subhead pushed to
 * the bottom. PinnedCard owns the click and hands the whole model back to the caller, so callers
 * need no separate id or index to know which card was tapped.
 */
package com.landelin.reusuableui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.landelin.repositories.product.productmodel.PinnedCardModel
import com.landelin.reusuableui.composables.fonts.appFonts

/**
 * The image source is picked in order: the value of the first visual asset, then the lazy image
 * string resource with altText appended, then an empty string when both are missing. With the
 * preview's empty lists and non-empty alt text, the second branch runs.
 */
@Composable
fun CardImage(pinnedCardModel: PinnedCardModel) {
    // Falls back to the lazy image path built from the alt text when no visual asset is present
    val imageURL = pinnedCardModel.visualAssets.firstOrNull()?.value
        ?: if (pinnedCardModel.altText.isNotEmpty())
            stringResource(id = com.landelin.reusuableui.R.string.pinned_card_lazy_image) +
                pinnedCardModel.altText
        else ""

    AsyncImage(
        model = imageURL,
        contentDescription = stringResource(com.landelin.reusuableui.R.string.pinned_card_image_description),
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer {
                // Scaling by 1.4 around the layer centre, after ContentScale.Crop has filled the
                // bounds, enlarges the picture by 40%. This pushes its outer edges out of the
                // visible card.
                scaleX = 1.4f
                scaleY = 1.4f
            }
            .testTag("pinnedContentImage"),
        alignment = Alignment.Center,
        contentScale = ContentScale.Crop
    )
}

@Composable
fun GradientBackground() {
    //Gradient Background
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The weights split the column's height 45/55, so the gradient Box covers only the bottom
        // 55% of the card and leaves the top of the image untouched.
        Spacer(
            modifier = Modifier
                .fillMaxHeight(1f)
                .weight(0.45f)
        )
        // Both stops use the same colour, fading from fully transparent at the top to 65% opacity
        // at the bottom. This darkens the image only where the white text sits.
        val colorList = listOf(
            colorResource(id = com.landelin.reusuableui.R.color.color_051516).copy(alpha = 0.0f),
            colorResource(id = com.landelin.reusuableui.R.color.color_051516).copy(alpha = 0.65f),
        )
        // Compose resolves an infinite end offset to the bottom of the drawing area, so the
        // gradient runs over the Box's full height whatever size the card turns out to be.
        Box(
            modifier = Modifier
                .fillMaxHeight(fraction = 1f)
                .weight(0.55f)
                .background(
                    brush = Brush.linearGradient(
                        colors = colorList,
                        start = Offset(0f, 0f),
                        end = Offset(0f, Float.POSITIVE_INFINITY)
                    )
                )
        )
    }
}

@Composable
fun PinnedCard(
    pinnedCardModel: PinnedCardModel,
    onCardClick: (PinnedCardModel) -> Unit
) {
    // Because clickable comes after padding in the chain, the 6/8/6/7.5 dp outer margin is not
    // part of the touch target. RoundedCornerShape(0) gives square corners.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = 6.dp,
                top = 8.dp,
                end = 6.dp,
                bottom = 7.5.dp
            )
            .clickable(
                onClick = { onCardClick(pinnedCardModel) }
            ),
        shape = RoundedCornerShape(0),
        backgroundColor = colorResource(id = com.landelin.reusuableui.R.color.color_acc3),
        elevation = 3.dp
    ) {
        // The order of the children sets the stacking order: the image is at the back, the
        // gradient is in the middle, and the text is on top.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = com.landelin.reusuableui.R.color.color_accb))
        ) {
            //card background
            CardImage(pinnedCardModel)
            //Gradient Background
            GradientBackground()
            //title and subtitle
            TextTitleAndSubTitle(pinnedCardModel.headline,pinnedCardModel.subHead)
        }
    }
}

@Composable
fun TextTitleAndSubTitle(headline:String, subHead: String) {
    // Arrangement.Bottom anchors both texts to the lower edge, inside a 24 dp vertical inset,
    // which is where the gradient is darkest.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = 16.dp,
                top = 24.dp,
                end = 16.dp,
                bottom = 24.dp
            ),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each text is capped at four lines with an ellipsis, so together they are bounded to
        // eight lines plus the 6 dp gap.
        Text(
            text = headline,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .testTag("pinnedContentTitle"),
            color = colorResource(id = com.landelin.reusuableui.R.color.color_ffff),
            style = appFonts.headline3,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 4
        )
        Spacer(modifier = Modifier.height(6.dp))
        Text(
            text = subHead,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .testTag("pinnedContentSubTitle"),
            color = colorResource(id = com.landelin.reusuableui.R.color.color_ffff),
            style = appFonts.subTitle3,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 4
        )
    }
}

@Composable
private fun PinnedCardPreview() {
    // The model is built from positional arguments with a no-op click handler, so tapping the
    // preview does nothing.
    PinnedCard(
        PinnedCardModel(
            8,
            "Up to 30% Off Select Nike",
            "Sport your style with limited-time savings on footwear and apparel.",
            "Promo_1647_SiteElements_MAPBreak_PCS",
            emptyList(),
            emptyList()
        ),
        {}
    )
}
