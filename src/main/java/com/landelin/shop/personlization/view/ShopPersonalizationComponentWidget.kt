/*
 * Renders a personalization card with a cropped image, a title and subtitle, and a row of
 * call-to-action buttons built from the model's CTA list. When a button is clicked, it passes that
 * CTA's url, the card title and the CTA title to onEventListener, and the caller decides what
 * happens next. How the first two buttons share the row width depends on isLongText. Three
 * previews use createPreviewModel to show two CTAs with mixed lengths, two long CTAs and a single
 * CTA.
 */
package com.landelin.shop.personlization.view

import com.landelin.shop.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.landelin.repositories.personalization.model.CtaModel
import com.landelin.repositories.personalization.model.PersonalizationContentModel
import com.landelin.reusuableui.composables.fonts.appFonts

/**
 * The first argument passed to onEventListener is the CTA's url, not a separate id, even though
 * the parameter is named actionID.
 */
@Composable
fun ShopPersonalizationView(
    data: PersonalizationContentModel,
    modifier: Modifier = Modifier,
    onEventListener: (actionID: String, bannerTitle: String, ctaName: String) -> Unit
) {
    // The Card shape gives rounded corners, while the background modifier paints a rectangle
    // underneath it.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(bottom = 8.dp)
            .background(colorResource(R.color.white2), shape = RectangleShape),
        shape = RoundedCornerShape(8.dp)
    ) {
        Column {
            // The image is always 250dp tall and fills the width, and ContentScale.Crop trims
            // whatever does not fit that box.
            AsyncImage(
                contentDescription = stringResource(R.string.product_image),
                model = data.getImageUrl(),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(250.dp),
                contentScale = ContentScale.Crop
            )
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .clip(RoundedCornerShape(bottomStart = 8.dp, bottomEnd = 8.dp))
            ) {
                // Titles longer than two lines are cut off with an ellipsis.
                Text(
                    text = data.getTitle(),
                    color = colorResource(R.color.black2),
                    style = appFonts.titleTextStyle(),
                    modifier = Modifier.padding(bottom = 2.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                Text(
                    text = data.getSubtitle(),
                    color = colorResource(R.color.black4),
                    style = appFonts.subtitleTextStyle(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
            // Only indexes 0 and 1 can get Modifier.weight, so any further CTAs keep their natural
            // width. If a weighted button comes before unweighted ones, it takes only the space
            // they leave. For example, with "Shop Now Pay Later" (18 characters) and "Outdoor
            // Cooking With Exciting Offers" (36), both are long, so each gets weight 1f and they
            // split the width equally. With "Shop Now" (8) and "Outdoor Cooking" (15), the first
            // is short, so neither is weighted and both wrap their text. A single long CTA has no
            // second title to check, so it stays unweighted.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Calculate weight based on whether the button texts are long (15+ characters)
                data.getCtaData().forEachIndexed { index, ctaModel ->
                    Button(
                        onClick = { onEventListener(ctaModel.getCtaUrl(), data.getTitle(), ctaModel.getCtaTitle()) },
                        shape = RoundedCornerShape(50),
                        modifier = when {
                            // First button with long text AND has second button - make it take remaining space
                            index == 0 && isLongText(ctaModel.getCtaTitle()) && data.getCtaData().getOrNull(1)?.getCtaTitle().isNullOrEmpty().not() ->
                                Modifier.weight(1f)

                            // Second button with long text AND first button also has long text - make it take remaining space
                            index == 1 && isLongText(ctaModel.getCtaTitle()) && isLongText(data.getCtaData().firstOrNull()?.getCtaTitle().orEmpty())
                                -> Modifier.weight(1f)

                            else -> Modifier
                        },
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = colorResource(R.color.black2)
                        )
                    ) {
                        // Each button label is limited to one line, so a weighted button that is
                        // too narrow ends its text with an ellipsis.
                        Text(
                            text = ctaModel.getCtaTitle(),
                            color = colorResource(R.color.white2),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                    // Add spacer between the first and the second button
                    if (index == 0 && data.getCtaData().size > 1) {
                        // This spacer appears only after the first button, so any buttons after
                        // the second sit with no gap between them.
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                }
            }
        }
    }
}


// Checks if text is long (15+ characters)
fun isLongText(text: String): Boolean = text.length >= 15

// Preview functions (multiple CTAs)
@Preview
@Composable
fun ShowShopPersonalizedView() {
    // This preview covers the mixed case: "Shop Now" is short and "Outdoor Cooking" is exactly 15
    // characters, so neither button gets a weight.
    ShopPersonalizationView(
        createPreviewModel(
            ctaUrl1 = "Shop Now",
            ctaUrl2 = "Outdoor Cooking",
            singleCta = false
        ),
        onEventListener = { _, _, _ -> }
    )
}

@Preview
@Composable
fun ShowLongTextCtaPersonalizedView() {
    // Both titles are 15 characters or longer, so the two buttons share the row width equally.
    ShopPersonalizationView(
        createPreviewModel(
            ctaUrl1 = "Shop Now Pay Later",
            ctaUrl2 = "Outdoor Cooking With Exciting Offers",
            singleCta = false
        ),
        onEventListener = { _, _, _ -> }
    )
}

// Preview function (single CTA)
@Preview
@Composable
fun ShowSingleCTAPersonalizedView() {
    // singleCta keeps only the first CTA, so the second title is passed in but never displayed.
    // With no second CTA, the long first title gets no weight.
    ShopPersonalizationView(
        createPreviewModel(
            ctaUrl1 = "Shop Now Pay Later",
            ctaUrl2 = "Outdoor Cooking With Exciting Offers",
            singleCta = true
        ),
        onEventListener = { _, _, _ -> }
    )
}

// Helper function for previews
private fun createPreviewModel(
    ctaUrl1: String,
    ctaUrl2: String,
    singleCta: Boolean
): PersonalizationContentModel {
    // The ctaUrl1 and ctaUrl2 parameters actually become the CTA titles; the urls are fixed paths.
    val allCtas = listOf(
        CtaModel(ctaTitle = ctaUrl1, ctaUrl = "/f/solo-stove"),
        CtaModel(ctaTitle = ctaUrl2, ctaUrl = "/c/camping-cooking-equipment")
    )

    // When singleCta is true, take(1) keeps only the first CTA; otherwise both are passed to the
    // model.
    return PersonalizationContentModel(
        imageUrl = "",
        title = "Shop best-selling Solo Stove fire pits in new, exclusive colors",
        subtitle = "Same Faves, New Shades",
        ctaData = if (singleCta) allCtas.take(1) else allCtas
    )
}
