/*
 * Renders a titled horizontal row of set products, drawing each one either as a product card or as
 * a square image, and reports taps to an optional callback. The top-level composable owns the
 * selection, a product eCode held in remembered Compose state. It hands one shared click handler
 * to both tile composables. A tile calls that handler with its product; the handler stores the
 * product's eCode, and the row recomposes so that tiles with a matching eCode draw the active
 * border, which appears only when selectable is true.
 */
package com.landelin.shop.pdp.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.landelin.repositories.completetheset.models.ProductOfSetModel
import com.landelin.repositories.recommendations.models.ProductItem
import com.landelin.reusuableui.composables.components.ProductCardWidget
import com.landelin.reusuableui.composables.extensions.selectedBorder
import com.landelin.reusuableui.composables.fonts.AppFonts
import com.landelin.shop.R

@Composable
fun ProductGalleryCompleteTheSetWidget(
    productsOfSetModel: List<ProductOfSetModel>,
    modifier: Modifier = Modifier,
    withDetails: Boolean = false,
    selectable: Boolean = false,
    selectedName: String = "",
    onClick: ((product: ProductOfSetModel?) -> Unit)? = null
) {

    // Seeded from selectedName on first composition only, because remember has no key; if the
    // caller later passes a different selectedName the stored value is not reset, and only taps
    // change it afterwards.
    var selectedProductName by remember { mutableStateOf(selectedName) }
    val activeBorderColor = colorResource(id = R.color.button_on_accent_text)

    // Keyed on selectable and onClick, so the lambda is rebuilt when either changes; it reads
    // selectedProductName through the state delegate at tap time, so it sees the current selection
    // rather than the value it had when it was created.
    val onProductClickedByTileType = remember(selectable, onClick) {
        { product: ProductOfSetModel ->
            // Clicking the already selected product does nothing when the gallery is selectable.
            val clickedProduct =
                if (selectable && selectedProductName == product.eCode) null else product
            // When selectable is false, every tap passes through, stores the eCode and calls
            // onClick, even if the same product is tapped twice; when onClick is null the
            // selection still updates.
            if (clickedProduct != null) {
                selectedProductName = clickedProduct.eCode
                onClick?.invoke(clickedProduct)
            }
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.title_taxes),
            modifier = Modifier.padding(bottom = 16.dp),
            color = colorResource(id = R.color.row_title_text_color),
            style = AppFonts.titleStyle()
        )

        LazyRow(
            modifier = Modifier.fillMaxWidth(1f),
            contentPadding = PaddingValues(start = 4.dp, end = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {

            // Selection is matched by eCode, not by position: with selectedName "P1" and five
            // items whose eCode is "P1", all five tiles are active at once.
            itemsIndexed(productsOfSetModel) { _, product ->
                val isActive = selectable && selectedProductName == product.eCode
                // Card tiles pass 8 as the third selectedBorder argument and image tiles pass 0;
                // each tile receives the border modifier on its content, so the highlight wraps
                // the card content or the image.
                if (withDetails) {
                    CardedProductCompleteTheSetWidget(
                        product,
                        Modifier.selectedBorder(isActive, activeBorderColor, 8),
                        onProductClickedByTileType
                    )
                } else {
                    ImageProductCompleteTheSetWidget(
                        product,
                        Modifier.selectedBorder(isActive, activeBorderColor, 0),
                        onProductClickedByTileType
                    )
                }
            }

        }

    }

}

/**
 * Shows the set product in the shared card without the add-to-cart button. The fixed 104 dp width
 * and the padding go on the outer modifier, while the caller's border, the test tags and the click
 * handler go on contentModifier. OptIn is required because testTagsAsResourceId is an experimental
 * Compose UI API; it exposes the test tag as a resource id to view-based test tools.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CardedProductCompleteTheSetWidget(
    product: ProductOfSetModel,
    modifier: Modifier,
    onClick: ((product: ProductOfSetModel) -> Unit)?
) {

    // The ProductItem arguments are positional: eCode, productName, imageUrl and price come from
    // the set model, and the remaining slots get an empty string, null and false.
    ProductCardWidget(
        ProductItem(product.eCode, product.productName, product.imageUrl, "", product.price, null, false),
        showAddToCart = false,
        modifier = Modifier
            .padding(start = 8.dp, end = 8.dp, bottom = 8.dp)
            .width(104.dp),
        contentModifier = modifier
            .semantics { testTagsAsResourceId = true }
            .testTag("ProductsCard")
            .clickable { onClick?.invoke(product) })
}

@Composable
fun ImageProductCompleteTheSetWidget(
    product: ProductOfSetModel,
    modifier: Modifier,
    onClick: ((product: ProductOfSetModel) -> Unit)?
) {

    // Coil loads imageUrl into a 104 by 104 dp box and crops it to fill; if loading fails, the
    // gradient drawable is shown instead, and productName serves as the accessibility description.
    // The tap area is that sized box.
    AsyncImage(
        model = ImageRequest.Builder(context = LocalContext.current).data(product.imageUrl).build(),
        contentDescription = product.productName,
        modifier = modifier
            .width(104.dp)
            .height(104.dp)
            .testTag("galleryCompleteTheSetRightChevron")
            .clickable { onClick?.invoke(product) },
        contentScale = ContentScale.Crop,
        error = painterResource(id = R.drawable.symphony_radius_gradient),
    )
}

/**
 * Shows one image tile that is not selectable, so no border is ever drawn.
 */
@Preview
@Composable
fun PreviewProductGalleryCompleteTheSetWidget() {

    val product = ProductOfSetModel(
        productName = "name1",
        eCode = "P1",
        imageUrl = "http://example.com/p1.jpg",
        price = "$55.95",
        productColor = "",
        itemId = "",
        brand = ""
    )

    val modifier = Modifier.padding(start = 16.dp, end = 16.dp)
    ProductGalleryCompleteTheSetWidget(
        productsOfSetModel = listOf(product),
        modifier = modifier,
        withDetails = false,
        selectable = false
    )
}

/**
 * Starts with "P1" selected, so the single image tile draws the active border on first render.
 */
@Preview
@Composable
fun PreviewProductGalleryCompleteTheSetWidgetSelectable() {
    val product = ProductOfSetModel(
        productName = "name1",
        eCode = "P1",
        imageUrl = "http://example.com/p1.jpg",
        price = "$55.95",
        productColor = "",
        itemId = "",
        brand = ""
    )

    val modifier = Modifier.padding(start = 16.dp, end = 16.dp)
    ProductGalleryCompleteTheSetWidget(
        productsOfSetModel = listOf(product),
        modifier = modifier,
        withDetails = false,
        selectable = true,
        selectedName = "P1"
    )
}

/**
 * Shows five card tiles with identical data; because selectable is false, none is highlighted.
 */
@Preview
@Composable
fun PreviewProductGalleryCompleteTheSetWidgetWithDetails() {
    val mutableList = mutableListOf<ProductOfSetModel>()
    for (i in 0..4) {
        mutableList.add(
            ProductOfSetModel(
                "Adidas Originals Gazelle Shoes",
                "P1",
                "http://example.com/p1.jpg",
                "$99.99",
                "",
                "",
                ""
            )
        )
    }
    ProductGalleryCompleteTheSetWidget(
        productsOfSetModel = mutableList,
        withDetails = true,
        selectable = false
    )
}

/**
 * Shows the same five cards with "P1" selected; because all of them share eCode "P1", all five
 * draw the active border.
 */
@Preview
@Composable
fun PreviewProductGalleryCompleteTheSetWidgetWithDetailsSelectable() {
    val mutableList = mutableListOf<ProductOfSetModel>()
    for (i in 0..4) {
        mutableList.add(
            ProductOfSetModel(
                "Adidas Originals Gazelle Shoes",
                "P1",
                "http://example.com/p1.jpg",
                "$99.99",
                "",
                "",
                ""
            )
        )
    }
    ProductGalleryCompleteTheSetWidget(
        productsOfSetModel = mutableList,
        withDetails = true,
        selectable = true,
        selectedName = "P1"
    )
}
