/*
 * Shows a horizontal carousel of drop cards. DropsCarousel copies its incoming drops into a
 * snapshot state list and draws a title over either a background image or a colour parsed from
 * hex. It then lays the cards out in a LazyRow. Each DropsCardItem loads its image through Coil,
 * shows the headline, the subhead and the first call to action, and reports clicks with a 1-based
 * position. When a card's image fails to load, the carousel removes that drop and reports its
 * headline; once the list is empty, nothing is drawn at all.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import com.landelin.repositories.content.model.Drop
import com.landelin.repositories.content.model.DropCTA
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.extensions.whenCondition
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.model.PrimaryCardData
import com.landelin.reusuableui.utils.parseHexColor

/**
 * A card with a minimum size of 256 by 363 dp, a bounded ripple on click and a white rounded
 * background from PrimaryCardData; the content inside is padded by 16 dp.
 */
@Composable
fun DropsCardItem(
    dropItemUiState: Drop,
    index: Int,
    modifier: Modifier = Modifier,
    onClickAction: (Drop, Int) -> Unit,
    onLoadingImageError: () -> Unit,
) = PrimaryCard(
    modifier
        .defaultMinSize(
            minWidth = 256.dp,
            minHeight = 363.dp,
        )
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(bounded = true),
        ) {
            // The position passed on is 1-based, so the card at index 0 is reported as 1.
            onClickAction(dropItemUiState, index + 1)
        },
    contentModifier = Modifier.padding(
        all = 16.dp,
    ),
    data = PrimaryCardData(
        backgroundColor = R.color.white,
        cardShape = RoundedCornerShape(
            dimensionResource(id = R.dimen.common_rounded_corner),
        ),
    ),
) {
    // The context is read during composition because ImageRequest.Builder needs one to build the
    // request.
    val context = LocalContext.current

    // Blank or empty image strings become null, so only a non-blank value is ever handed to Coil
    // as data.
    val mobileImg = dropItemUiState.mobileImg?.takeIf {
        it.isNotBlank()
    }
    // ImageDecoderDecoder lets Coil decode animated formats such as GIF through Android's
    // ImageDecoder.
    val imageRequest = ImageRequest.Builder(context)
        .data(mobileImg)
        .decoderFactory(ImageDecoderDecoder.Factory())
        .build()

    // The same drawable serves as the loading placeholder and the error image, so a failed load
    // looks like one still loading until onLoadingImageError lets the caller react.
    val blankImage = painterResource(id = R.drawable.no_placeholder)
    val loadingError = painterResource(id = R.drawable.no_placeholder)

    // load drops image
    AsyncImage(
        model = imageRequest,
        contentDescription = "drops image",
        modifier = Modifier
            .height(224.dp)
            .padding(
                bottom = 16.dp,
            ),
        placeholder = blankImage,
        error = loadingError,
        onError = {
            onLoadingImageError()
        },
        contentScale = ContentScale.Crop,
    )

    // load card details
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        // Because the outer column uses SpaceBetween, this inner group stays at the top and pushes
        // the call-to-action text to the bottom of the card.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            dropItemUiState.headline?.takeIf {
                it.isNotBlank()
            }?.let {
                // minLines and maxLines come from the same integer resource, so every headline
                // takes the same height however short it is, and the cards in the row stay lined
                // up.
                Text(
                    text = it,
                    modifier = Modifier.fillMaxWidth(1f),
                    color = colorResource(id = R.color.card_item_title_color),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = integerResource(
                        id = R.integer.common_max_line,
                    ),
                    minLines = integerResource(
                        id = R.integer.common_max_line,
                    ),
                    style = appFonts.title1,
                )
            }

            dropItemUiState.subhead?.takeIf {
                it.isNotBlank()
            }?.let {
                // Unlike the headline, the subhead has no minimum line count, so a short subhead
                // takes less height.
                Text(
                    text = it,
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(
                            top = 8.dp,
                            bottom = 8.dp,
                        ),
                    color = colorResource(id = R.color.card_item_description_color),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = integerResource(
                        id = R.integer.common_max_line_x,
                    ),
                    style = appFonts.subTitle2,
                )
            }

        }

        (dropItemUiState.cta?.firstOrNull() as? DropCTA)?.run {
            // Only the first call to action is shown, and only when it is a DropCTA; a null or
            // empty list shows no link text, and a null linkTitle draws an empty Text.
            Text(
                text = linkTitle.orEmpty(),
                color = colorResource(id = R.color.drops_cta_linkTitle_color),
                style = appFonts.link1,
            )
        }
    }
}


/**
 * Renders nothing when there are no drops. Otherwise it draws a fixed 455 dp box that holds an
 * optional background image, a title, and a scrolling row of DropsCardItem cards.
 */
@Composable
fun DropsCarousel(
    uiContent: DropsUiContent,
    modifier: Modifier = Modifier,
    onClickAction: (Drop, Int) -> Unit,
    onLoadingImageError: (String) -> Unit
) {
    // When parseHexColor yields null, the colour resource is used instead; the preview passes
    // "#2e2e2e".
    val backgroundColor = uiContent.let {
        val customColor = parseHexColor(it.backgroundColorHex)
        customColor ?: colorResource(id = R.color.drops_default_custom_background_color)
    }

    // Keyed on uiContent.dropsItemUiState, so new drops reseed this list. Between such changes,
    // only image-error removals change it.
    val dropsList = remember(uiContent.dropsItemUiState) {
        // A snapshot state list is used so that removing a failed card recomposes the row without
        // a new uiContent.
        mutableStateListOf<Drop>().apply {
            addAll(uiContent.dropsItemUiState)
        }
    }

    // When every card has been removed after image errors, the list is empty and the title and
    // background vanish with the row.
    if (dropsList.isNotEmpty()) {
        Box(
            modifier = modifier
                .fillMaxWidth(1f)
                .height(455.dp)
        ) {
            // The background image is drawn first and fills the box, so the column composed after
            // it is layered on top.
            val backgroundImageUrl = uiContent.backgroundImageUrl
            backgroundImageUrl?.takeIf {
                it.isNotBlank()
            }?.let { image ->
                AsyncImage(
                    model = image,
                    contentDescription = stringResource(id = R.string.common_drops_background_desc),
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            }

            // This flag is the exact opposite of the test above, so the colour is tied to the case
            // where no background image is drawn.
            val isBackgroundImageUrlNullOrBlank = uiContent.backgroundImageUrl.isNullOrBlank()
            Column(
                modifier = Modifier.whenCondition(isBackgroundImageUrlNullOrBlank) {
                    background(backgroundColor, RectangleShape)
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null or blank title falls back to the drop_tab_bar_title string resource.
                Text(
                    text = uiContent.title?.takeIf {
                        it.isNotBlank()
                    } ?: stringResource(id = R.string.drop_tab_bar_title),
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(
                            start = 16.dp,
                            top = 24.dp,
                            bottom = 24.dp
                        ),
                    color = colorResource(id = R.color.drops_title_color),
                    overflow = TextOverflow.Ellipsis,
                    style = appFonts.headline2,
                )

                // The scroll state is remembered here, so the row keeps its scroll position across
                // recompositions.
                val listState = rememberLazyListState()
                // weight(1f) gives the row whatever height of the column is left after the title.
                LazyRow(
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            bottom = 24.dp
                        ),
                    state = listState,
                    contentPadding = PaddingValues(
                        start = 8.dp,
                        end = 8.dp
                    ),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // No item key is given, so the index is the card's current position. For
                    // example, with drops A, B and C, if B's image fails, C moves to index 1 and a
                    // click on it reports 2. runCatching swallows any exception thrown by the
                    // removal or by the callback.
                    itemsIndexed(dropsList) { index, item ->
                        DropsCardItem(
                            dropItemUiState = item,
                            index = index,
                            onClickAction = onClickAction,
                            onLoadingImageError = {
                                runCatching {
                                    // Removal comes first, so the error is reported only if
                                    // removal succeeds. The card is removed by its item rather
                                    // than its composed position, so an earlier removal cannot
                                    // make it drop a different card.
                                    if (dropsList.remove(item)) onLoadingImageError(item.headline.orEmpty())
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Previews a single card with sample data and callbacks that do nothing.
 */
@Preview(showBackground = true)
@Composable
internal fun DropsCardItemPreview() {
    DropsCardItem(
        dropItemUiState = Drop(
            headline = "Scotty Cameron B3 New Port 2",
            subhead = "Draw Closes Dec 31 10AM ET",
            mobileImg = "DSG_AEM_SeptWk2_MobileApp_DiscoverDeals_WomensDeals",
            cta = listOf(
                DropCTA(
                    link = "/f/calia-everyday-tops-1",
                    linkTitle = "Enter Now",
                ),
            ),
        ),
        index = 1,
        onClickAction = { _, _ ->

        },
        onLoadingImageError = {

        },
    )
}

/**
 * Previews the carousel with an empty string, a hex colour string and four identical sample drops,
 * with callbacks that do nothing.
 */
@Preview(showBackground = true)
@Composable
internal fun DropsCarouselPreview() {
    DropsCarousel(
        DropsUiContent(
            "{Title}",
            "",
            "#2e2e2e",
            List(4) {
                // Every generated Drop holds the same values, so all four cards look the same.
                Drop(
                    headline = "Scotty Cameron B3 New Port 2",
                    subhead = "Draw Closes Dec 31 10AM ET",
                    mobileImg = "DSG_AEM_SeptWk2_MobileApp_DiscoverDeals_WomensDeals",
                    cta = listOf(
                        DropCTA(
                            link = "/f/calia-everyday-tops-1",
                            linkTitle = "Enter Now",
                        ),
                    ),
                )
            },
        ),
        onClickAction = { _, _ ->

        },
        onLoadingImageError = {

        },
    )
}
