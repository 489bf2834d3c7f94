/*
 * Renders a vertical feed of discover content. Items with a non-blank video URL become an embedded
 * YouTube player, and all others become a card with a darkened image, headline, description and a
 * call-to-action button. Card and player sizes both come from cardWidth, which reads the current
 * screen configuration, so it must run inside composition. The list keeps no state of its own and
 * passes the caller's click callback straight down to each card.
 */
package com.landelin.shop.discover.view

import com.landelin.shop.R
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.landelin.repositories.content.model.CTADetails
import com.landelin.repositories.content.model.ContentDetail
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.shop.discover.viewmodel.ContentAdapterViewModel
import com.landelin.shop.landing.YouTubePlayer
import java.util.Locale

@Composable
fun DiscoverProductCard(product: ContentDetail, onClick: (ContentDetail) -> Unit) {
    val scaledContext = LocalContext.current
    // This is constructed anew on every recomposition because it is not wrapped in remember; here
    // it only supplies the image URL.
    val discoverViewModel = ContentAdapterViewModel(product, scaledContext)
    Box(modifier = Modifier
        .padding(bottom = 10.dp)
        .fillMaxWidth()
        .fillMaxHeight(), contentAlignment = Alignment.Center) {

        // The image spans the width and is sized to a cardWidth square, with Crop filling that
        // square. The Darken blend keeps the darker of the image and the tint in each channel,
        // which dims the picture under the white text.
        AsyncImage(
            model = discoverViewModel.resolveImageUrl(),
            contentDescription = stringResource(id = R.string.contentDesc),
            modifier = Modifier
                .padding(0.dp)
                .fillMaxWidth()
                .size(cardWidth().dp),
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(colorResource(id = R.color.disabledButton), BlendMode.Darken),
        )
        Text(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 16.dp)
                .align(Alignment.Center)
                .defaultMinSize(minWidth = 154.dp),
            text = product.name,
            color = colorResource(R.color.dcsgWhite),
            style = appFonts.headline1
        )

        // The description is held 80dp above the bottom so it sits clear of the button, which is
        // anchored 16dp above the bottom.
        Text(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 80.dp)
                .align(Alignment.BottomCenter)
                .defaultMinSize(minWidth = 154.dp),
            text = product.description,
            color = colorResource(R.color.dcsgWhite),
            style = appFonts.headline2
        )

        // When ctaDetails is null the button is disabled and also fully transparent, yet it still
        // takes up layout space. A non-null but empty list leaves it enabled with an empty label.
        Button(
            onClick = {
                onClick(product)
            },
            enabled = product.ctaDetails != null,
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .align(Alignment.BottomCenter)
                .defaultMinSize(minWidth = 154.dp)
                .alpha(if (product.ctaDetails != null) 1f else 0f),
            elevation = ButtonDefaults.elevation(
                defaultElevation = 10.dp,
                pressedElevation = 15.dp,
                disabledElevation = 0.dp
            ),
            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.dcsgWhite)),
            shape = RectangleShape,
        ) {

            // Locale.ROOT makes the uppercasing independent of the device language. The label is
            // empty if the list is null or empty, or if the first label is null.
            Text(
                product.ctaDetails?.getOrNull(0)?.label?.uppercase(Locale.ROOT) ?: "",
                color = colorResource(id = R.color.dcsgBlue45),
                style = appFonts.buttonText,
                )
        }
    }
}

@Composable
fun DiscoverProductList(products: List<ContentDetail>, onClicked: (ContentDetail) -> Unit) {
    LazyColumn(modifier = Modifier.padding(top = 10.dp, bottom = 64.dp)) {
        // isNotBlank treats a whitespace-only URL as having no video, so that item falls through
        // to the card.
        items(products) { product ->
            if (product.videoUrl.isNotBlank()) {
                // For example, a 400dp-wide screen gives 320f here, and toInt passes a height of
                // 320 to the player.
                val playerSize = cardWidth()
                YouTubePlayer(
                    modifier = Modifier
                        .fillMaxSize()
                        .size(playerSize.dp)
                        .padding(bottom = 8.dp),
                    videoUrl = product.videoUrl,
                    height = playerSize.toInt()
                )
            }
            else {
                DiscoverProductCard(product = product, onClicked)
            }
        }
    }
}

// 80% of the screen width, in dp.
@Composable
fun cardWidth(): Float {
    // The product is computed as a Double and then narrowed, so a 411dp-wide screen yields 328.8f.
    return (LocalConfiguration.current.screenWidthDp * .8).toFloat()
}

@Preview(showBackground = true)
@Composable
fun PreviewDiscoverProductList() {
    val ctaDetails    = listOf(CTADetails(ctaLink = "/c/this-weeks-deals", ctaText = "Shop Now"))


    // The preview builds five identical sample items and passes a click callback that does
    // nothing.
    val products = List(5) {
        ContentDetail(headline = "Up to 50% Off This Week's Deals", image = "https://cdn.example/is/image/shop/SEA_2022Holiday_MobileAppDiscover_1226_TWD", mobileImg = "", youtubeId = "", subCopy = "Save on clothing, footwear and gear from top brands.", ctas = ctaDetails, visualAssets = null)

    }
    DiscoverProductList(products = products, onClicked = {})
}
