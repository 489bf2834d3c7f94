/*
 * Renders a titled, horizontally scrolling row of recommended product cards and reports taps to
 * the caller through one event callback. RecommendedProductList draws nothing for an empty list;
 * otherwise it wraps a header and HorizontalRecommendedProductList in AppTheme. The row works out
 * once whether any product is available and passes that flag to every RecommendedProductCard. Each
 * card then shows a button, a blank spacer of the same height, or neither. Tapping a card and
 * tapping its button both emit RecommendedItemEvent.OnCardClicked with that product.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.landelin.core.extensions.toSpanned
import com.landelin.repositories.recommendations.models.ProductItem
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.localAppFonts
import com.landelin.reusuableui.composables.theme.AppTheme
import com.landelin.reusuableui.model.PrimaryCardData
import kotlin.random.Random

/**
 * Horizontally scrolling row of recommended product cards.
 * The add-to-cart area is reserved on every card as soon as any product is available.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun HorizontalRecommendedProductList(
    products: List<ProductItem>,
    values: PaddingValues = PaddingValues(
        start = dimensionResource(R.dimen.spacing_medium),
        end = dimensionResource(R.dimen.spacing_medium),
        bottom = dimensionResource(R.dimen.spacing_medium),
    ),
    onCardEvent: (RecommendedItemEvent) -> Unit,
) {
    // Remembered so the scroll position survives recomposition; it is created here rather than
    // passed in, so callers cannot read or drive the scroll.
    val listState = rememberLazyListState()
    // Worked out over the whole list, not per card. With three products where only the second is
    // available, this is true, so all three cards reserve the button height. With none available,
    // no card reserves it and every card is shorter.
    val showATC = products.any { it.isAvailable }
    // contentPadding defaults to medium spacing at start, end and bottom and none at the top, so
    // the first and last cards are inset from the screen edges.
    LazyRow(
        state = listState,
        contentPadding = values,
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.recommendedProductsWidgetHeight))
    ) {
        // One card per product; no key is given, so each item's identity follows its position in
        // the list.
        items(products) { product ->
            RecommendedProductCard(
                product,
                showATC = showATC,
                modifier =
                Modifier
                    .clickable {
                        // The card only reports the tapped product; the caller decides what
                        // happens next.
                        onCardEvent.invoke(
                            RecommendedItemEvent.OnCardClicked(product),
                        )
                    }
                    .semantics {
                        // Exposes the test tag as a resource id so UI Automator-based tests can
                        // find the card by "recommendedProductsCard".
                        testTagsAsResourceId = true
                    }
                    .testTag("recommendedProductsCard"),
                innerRowModifier =
                Modifier
                    .padding(
                        start = dimensionResource(R.dimen.spacing_medium),
                        end = dimensionResource(R.dimen.spacing_medium),
                        bottom = dimensionResource(R.dimen.spacing_medium),
                    )
                    .width(dimensionResource(id = R.dimen.recommendedProductImageHeight)),
                onCardEvent = onCardEvent,
            )
        }
    }
}

/**
 * Fills PrimaryCard's content slot from top to bottom: spacer, image, title, price, then the
 * optional add-to-cart area. showATC is the row-wide flag, while product.isAvailable decides
 * between a button and a filler for this card. The card's width comes from innerRowModifier.
 */
@Composable
fun RecommendedProductCard(
    product: ProductItem,
    showATC: Boolean,
    modifier: Modifier,
    innerRowModifier: Modifier,
    onCardEvent: (RecommendedItemEvent) -> Unit,
) = PrimaryCard(
    modifier = modifier,
    contentModifier = innerRowModifier,
    data = PrimaryCardData(
        cardElevation = R.dimen.primaryCardElevation,
        cardShape = RoundedCornerShape(dimensionResource(R.dimen.corner_radius)),
        borderColor = R.color.list_background_color,
    ),
) {
    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_medium)))
    // The Surface clips the image to rounded corners at a fixed height, so every card's image area
    // is the same size whatever the source image's proportions.
    Surface(
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.recommended_product_image_rounded_corner)),
        modifier = Modifier
            .height(dimensionResource(R.dimen.recommendedProductImageHeight))
    ) {
        // Coil loads imageUrl asynchronously; with an empty URL, as in the preview, the area stays
        // blank.
        AsyncImage(
            model = product.imageUrl,
            contentDescription = stringResource(id = R.string.recommendedProductsImage),
            modifier = Modifier
                .fillMaxSize()
                .testTag("recommendedProductsCardImage"),
        )
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(R.dimen.spacing_medium)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,

    )
    {
        // The title goes through toSpanned and back to a plain String, so any styling spans are
        // dropped. minLines and maxLines share one resource, so short and long titles take the
        // same height and cards stay aligned; longer titles end with an ellipsis.
        Text(
            text = product.title.toSpanned().toString(),
            style = localAppFonts.current.plainTextSmall,
            modifier = Modifier.testTag("recommendedProductsCardTitle"),
            color = colorResource(R.color.headline_color),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = integerResource(R.integer.recommended_product_title_lines),
            minLines = integerResource(R.integer.recommended_product_title_lines),
        )
    }
    // The price is limited to one line with the default overflow, so a long price is clipped
    // rather than wrapped.
    Text(
        text = product.price,
        style = localAppFonts.current.badgeLabel,
        modifier = Modifier
            .fillMaxWidth()
            .testTag("recommendedProductsCardPrice"),
        color = colorResource(R.color.headline_color),
        textAlign = TextAlign.Center,
        maxLines = 1,
    )
    // When no product is available, this whole block is skipped and the card ends at the price.
    if (showATC) {
        if (product.isAvailable) {
            // The button emits the same OnCardClicked event as tapping the card, so the callback
            // cannot tell the two apart. All elevations are zero, so the button draws no shadow in
            // any state.
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(id = R.dimen.toggleDimen))
                    .padding(top = dimensionResource(id = R.dimen.spacing_normal))
                    .testTag("addToCartButton"),
                onClick = { onCardEvent.invoke(RecommendedItemEvent.OnCardClicked(product)) },
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp,
                    pressedElevation = 0.dp,
                    disabledElevation = 0.dp,
                ),
                colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.primaryAction)),
                shape = RoundedCornerShape(dimensionResource(R.dimen.recommended_product_image_rounded_corner)),
            ) {
            }
        } else {
            // Keeps cards the same height when only some products can be added to the cart
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.toggleDimen)))
        }
    }
}

/**
 * A titled, horizontally scrollable list of recommended products.
 * If no product is present, it will not be displayed.
 * Usage: RecommendedProductList (products = uiState.list, headerTitle = title, onCardEvent = {})
 * @param products is the list of products.
 * @param headerTitle is the title of the list,
 * @param onCardEvent is a CardEvent for interactions - [RecommendedItemEvent]
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RecommendedProductList(
    products: List<ProductItem>,
    headerTitle: String,
    onCardEvent: (RecommendedItemEvent) -> Unit,
) {

    // An empty list draws nothing at all, not even the header, so callers need no empty check of
    // their own.
    if (products.isNotEmpty()) {
        // The theme is applied only in this entry point; HorizontalRecommendedProductList called
        // on its own gets whatever theme surrounds it.
        AppTheme {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Large padding on every side of the header sets the space above the row; the row
                // itself adds no top padding.
                Text(
                    text = headerTitle,
                    style = localAppFonts.current.headline1,
                    modifier = Modifier
                        .padding(dimensionResource(R.dimen.spacing_large))
                        .semantics {
                            testTagsAsResourceId = true
                        }
                        .testTag("recommendedProductsTitle"),
                )
                // Uses the row's default padding and card spacing.
                HorizontalRecommendedProductList(
                    products = products,
                    onCardEvent = onCardEvent,
                )
            }
        }

    }

}

@Preview(
    "phone",
    device = Devices.PHONE,
)
@Composable
private fun PreviewRecommendedProductList() {
    // Builds five identical sample products for the design preview.
    val suggestedProducts: MutableList<ProductItem> = mutableListOf()
    // Each product's availability is random, so a preview may show buttons on all cards, on some
    // cards with spacers on the rest, or no add-to-cart area at all.
    repeat(5) {
        suggestedProducts.add(
            ProductItem(
                eCode = "impressionTracker",
                name = "Carhartt Men's Flag Graphic Tee Shirt",
                url = "",
                imageUrl = "",
                price = "$50.00",
                isAvailable = Random.nextBoolean(),
            ),
        )
    }
    // An empty callback, so taps in the preview do nothing.
    RecommendedProductList(
        products = suggestedProducts,
        headerTitle = "Recommended Just For You",
        onCardEvent = {},
    )
}
