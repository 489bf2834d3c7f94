/*
 * Renders a horizontally scrolling row of sponsored product cards and reports which cards are at
 * least half on screen. SponsoredProductListScreen wraps the row in AppTheme under a header and
 * turns a null visibility callback into a no-op. SponsoredProductList owns the row's scroll state
 * and derives the visible item indexes from its layout info. Each SponsoredProductCard passes its
 * own product to the shared click callback. A preview feeds five identical products through the
 * screen.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.landelin.repositories.product.productmodel.ProductCardModel
import com.landelin.repositories.product.productmodel.SponsoredProductModel
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.composables.theme.AppTheme
import com.landelin.reusuableui.model.PrimaryCardData

@Composable
fun SponsoredProductCard(
    product: ProductCardModel,
    onCardClick: (ProductCardModel) -> Unit
) {
    // Padding comes first, so the resource width and the click area both sit inside the 4.dp
    // margin, and a tap on that margin does not fire onCardClick.
    val infinity = Modifier
        .padding(4.dp)
        .width(dimensionResource(R.dimen._176dp))
        .clickable { onCardClick(product) }
        .semantics { this.contentDescription = "" }
        .testTag("sponsoredProductCard")

    val defaultSpacing = AppTheme.defaultSpacing
    val primaryCardData = PrimaryCardData(
        backgroundColor = R.color.card_background,
        cardShape = RoundedCornerShape(dimensionResource(R.dimen._8dp)),
        borderColor = R.color.card_background
    )


    PrimaryCard(
        modifier = infinity,
        contentModifier = Modifier.padding(horizontal = defaultSpacing, vertical = defaultSpacing),
        data = primaryCardData,
        content = {
            Column(
                modifier = Modifier.padding(vertical = 8.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Coil loads the thumbnail asynchronously. The 8.dp horizontal padding is applied
                // inside the 104.dp box, so the image is drawn in an 88 by 104 dp area.
                AsyncImage(
                    model = product.thumbnailImage,
                    contentDescription = stringResource(id = R.string.product_image),
                    modifier = Modifier
                        .width(104.dp)
                        .height(104.dp)
                        .padding(horizontal = 8.dp)
                        .testTag("productImage"),
                )
                Spacer(modifier = Modifier.height(8.dp)) // Space between image and title
                // Min and max lines come from the same resource, so every title takes the same
                // height and the cards in the row line up. Longer titles are cut with an ellipsis,
                // and a null title becomes empty text that still reserves those lines.
                Text(
                    text = product.productTitle.orEmpty(),
                    color = colorResource(id = R.color.black),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 5.dp)
                        .testTag("productTitle"),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = integerResource(id = R.integer.max_lines),
                    minLines = integerResource(id = R.integer.max_lines),
                    style = appFonts.plainTextSmall
                )

                // Product Price
                Text(
                    text = product.listPrice.orEmpty(),
                    color = colorResource(id = R.color.black),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 5.dp)
                        .testTag("listPrice"),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = appFonts.badgeLabel
                )
            }
        }
    )
}



@Composable
fun SponsoredProductList(
    products: List<ProductCardModel>,
    onCardClick: (ProductCardModel) -> Unit = {},
    onCardVisible: (ProductCardModel) -> Unit = {}
) {
    // The LazyRow and the visibility calculation below must read this same remembered state;
    // separate instances would measure a list that is not the one on screen.
    val listState = rememberLazyListState()

    LazyRow(
        modifier = Modifier
            .padding(start = 4.dp)
            .testTag("SponsoredProductList"),
        state = listState
    ) {
        // Items are addressed by position with no key, so a product's slot follows its index in
        // the list.
        items(products.size) { index ->
            SponsoredProductCard(products[index], onCardClick)
        }
    }

    // Indexes of the items that are at least half visible in the viewport
    val visibleItemsIndexes by remember {
        // The block re-runs whenever the layout info it reads changes, such as while scrolling.
        // Only a change in the resulting index list notifies readers.
        derivedStateOf {
            val currentState = listState.layoutInfo
            currentState.visibleItemsInfo.filter { item ->
                val startPadding = maxOf(0, currentState.viewportStartOffset - item.offset)
                val endPadding = maxOf(0, item.size + item.offset - currentState.viewportEndOffset)
                val notVisibleSize = endPadding + startPadding
                val notVisiblePercent = notVisibleSize * 100f / item.size
                val visiblePercent = maxOf(0f, 100f - notVisiblePercent)
                // The bound is inclusive. An item with offset 400 and size 200 loses 100 past the
                // viewport end of 500, leaving exactly 50%, so it counts as visible.
                visiblePercent >= 50
            }.map { it.index }
        }
    }

    // This runs on every recomposition of the list, not once per card appearing, so callers may
    // receive the same product many times. getOrNull skips indexes that are not in the current
    // products list.
    visibleItemsIndexes.forEach {
        products.getOrNull(it)?.let(onCardVisible)
    }
}


@Composable
fun SponsoredProductListScreen(
    products: List<ProductCardModel>,
    headerTitle: String,
    onCardVisible: ((ProductCardModel) -> Unit)? = null,
    onClick: (ProductCardModel) -> Unit
) {
    AppTheme {
        Column(horizontalAlignment = Alignment.Start) {
            // Display the header text
            Text(
                text = headerTitle,
                style = appFonts.headline1,
                modifier = Modifier
                    .padding(16.dp)
                    .testTag("sponsoredProductsHeader") // For testing
            )
            // onClick is passed by position as onCardClick, and a null onCardVisible becomes an
            // empty lambda, because the list needs a non-null callback.
            SponsoredProductList(products, onClick, onCardVisible ?: {})
        }
    }
}

@Preview(showBackground = true, name = "3. With Scroll and Visibility Tracker")
@Composable
fun PreviewScrollingProductList() {
    // Assume a larger set of products for a scrolling list
    val allSponsoredProducts = List(5) {
        // Five equal entries give the row enough width to scroll. They are passed where
        // ProductCardModel is expected, so SponsoredProductModel must be a subtype of it.
        SponsoredProductModel(
            "impressionTracker",
            "clickTracker",
            false,
            "Carhartt Men's Flag Graphic Tee Shirt",
            "$50.00 - $55.00",
            "Was $60.00",
            "",
            "",
            ArrayList(),
            "",
            0,
            "",
            true,
            "5837766",
            HashMap(),
            "20UARMHGSCHLLCMPSAPT",
            -1,
            "",
            "50% offer on first purchase"
        )
    }

    // A null onCardVisible here exercises the no-op fallback, and the click handler ignores the
    // selected product.
    SponsoredProductListScreen(
        products = allSponsoredProducts,
        headerTitle = "Sponsored Products",
        onClick = { selectedProduct -> },
        onCardVisible = null
    )
}
