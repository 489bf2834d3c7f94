/*
 * Renders a vertical feed of promotional content in which each ContentDetail becomes either an
 * embedded YouTube player or an image card with a subtitle, a title and an optional call-to-action
 * button. NikeProductList picks the form for each item. NikeProductCard gets its display values
 * from ContentAdapterViewModel and passes the whole item back through the caller's click callback.
 * Both size their media from cardWidth, so videos and images in the list get the same height.
 */
package com.landelin.shop.landing

import com.landelin.shop.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.landelin.repositories.content.model.CTADetails
import com.landelin.repositories.content.model.ContentDetail
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.shop.discover.viewmodel.ContentAdapterViewModel
import java.util.Locale

/**
 * Shows a darkened image with text and an optional button stacked at its bottom centre; tapping
 * the button calls onClick with the whole product, not just the CTA.
 */
@Composable
fun NikeProductCard(product: ContentDetail, onClick: (ContentDetail) -> Unit) {
    // Image URL, subtitle and title all come from this model rather than from product directly,
    // and the model is built from the product and the current Context.
    val model = ContentAdapterViewModel(product, LocalContext.current)
    Box(modifier = Modifier.padding(bottom = 8.dp).fillMaxWidth().fillMaxHeight()) {
        // The darkening tint keeps the white text readable over any image; the height is the same
        // value cardWidth gives the video rows.
        AsyncImage(
            model = model.imageUrl,
            contentDescription = stringResource(id = R.string.show_case),
            modifier =
                Modifier
                    .padding(0.dp)
                    .fillMaxWidth()
                    .height(cardWidth().dp),
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(colorResource(id = R.color.overlay), BlendMode.Darken)
        )
        // Aligned to the box's bottom centre so the text and button sit over the lower part of the
        // image.
        Column(
            modifier = Modifier.align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = model.subtitle,
                modifier =
                    Modifier
                        .padding(16.dp, 0.dp, 16.dp, 16.dp),
                color = colorResource(id = R.color.white),
                style = appFonts.headline1
            )
            // Only the first CTA is used; any others in the list are ignored.
            val cta = product.ctas?.firstOrNull()
            // Empty when ctas is null or empty, which keeps the semantics check below from needing
            // a null check.
            val text = cta?.ctaText ?: ""
            Text(
                text = model.title,
                modifier =
                    Modifier
                        .padding(16.dp, 0.dp, 16.dp, 16.dp)
                        .semantics {
                            // Screen readers hear the title plus "sold out" when the CTA text
                            // contains the lowercase phrase, for example "Shop Now" gives just the
                            // title.
                            this.contentDescription =
                                if (text.contains("sold out")) "${model.title} sold out" else model.title
                        },
                color = colorResource(id = R.color.white),
                style = appFonts.subTitle1
            )
            // The button appears only when a first CTA exists, so cards without CTAs show only
            // text over the image.
            if (product.ctas != null && cta != null) {
                Button(
                    onClick = {
                        onClick(product)
                    },
                    modifier =
                        Modifier
                            .padding(16.dp, 0.dp, 16.dp, 16.dp)
                            .defaultMinSize(minWidth = 170.dp)
                            .height(40.dp)
                            .alpha(if (product.ctas != null) 1.0f else 0.0f),
                    elevation =
                        ButtonDefaults.elevation(
                            defaultElevation = 10.dp,
                            pressedElevation = 15.dp,
                            disabledElevation = 0.dp,
                        ),
                    shape = RoundedCornerShape(24.dp),
                    colors =
                        ButtonDefaults.buttonColors(
                            backgroundColor = colorResource(id = R.color.white)
                        )
                ) {
                    // Uppercased with Locale.ROOT so the label does not change with the device
                    // language's casing rules, for example "Shop Now" becomes "SHOP NOW".
                    Text(
                        text = text.uppercase(Locale.ROOT),
                        color = colorResource(id = R.color.black),
                        style = appFonts.buttonText,
                    )
                }
            }
        }
    }
}

/**
 * The 64dp bottom padding leaves room so the last item can scroll clear of whatever overlaps the
 * bottom of the screen.
 */
@Composable
fun NikeProductList(products: List<ContentDetail>, onClicked: (ContentDetail) -> Unit) {
    LazyColumn(
        modifier =
            Modifier
                .padding(0.dp, 10.dp, 0.dp, 64.dp),
    ) {
        // A non-blank youtubeId replaces the whole card with a player, so that item shows no
        // title, subtitle or button.
        items(products) { data ->
            if (data.youtubeId.isNotBlank()) {
                // The same float gives the row height in dp, and its truncated Int form is also
                // passed to the player.
                val width = cardWidth()
                YouTubePlayer(
                    Modifier
                        .fillMaxSize()
                        .height(width.dp)
                        .padding(bottom = 8.dp),
                    data.youtubeId,
                    width.toInt()
                )
            } else {
                NikeProductCard(data, onClicked)
            }
        }
    }
}

/**
 * Returns 80% of the current screen width in dp, for example 411 becomes 328.8f; it is composable
 * because it reads LocalConfiguration and is recalculated when the configuration changes.
 */
@Composable
fun cardWidth(): Float {
    return (LocalConfiguration.current.screenWidthDp * 0.8).toFloat()
}

@Preview
@Composable
private fun PreviewNikeProductList() {
    // All five preview items share this one CTA list, so each card shows a "SHOP NOW" button; the
    // click callback does nothing.
    val ctaList = arrayListOf(CTADetails("/c/this-weeks-deals", "Shop Now"))
    NikeProductList(
        products = List(5) {
            ContentDetail(
                "Up to 50% Off This Week's Deals",
                "",
                "https://images.example/is/image/store/SEA_2022Holiday_MobileAppDiscover_1226_TWD",
                "",
                "Save on clothing, footwear and gear from top brands.",
                ctaList,
                null
            )
        }
    ) { }
}
