/*
 * Builds a Jetpack Compose product list where each item is a card with a header row, a price line,
 * collapsible attributes, a quantity selector and a delivery-method block. ProductListScreen walks
 * the item list and hands each ProductItemModel down to ProductScreen, QuantityChangeView and
 * ProductDeliveryMethodView. Every tap is reported through one optional onEvent callback as a
 * ProductRowItemEvent carrying the tapped model, and a null callback makes taps do nothing. The
 * only local UI state is the expand toggle inside AttributesListView, while the @Preview functions
 * render pieces from copies of sampleProduct.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.landelin.core.extensions.ensureHttps
import com.landelin.core.extensions.orZero
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts

/*
 *******************************************************************************
 *                                                                             *
 * Product View                                                                *
 *                                                                             *
 * View to display individual product details                                  *
 *                                                                             *
 *******************************************************************************
 */
val sampleProduct = ProductItemModel(
    "20661842",
    "adidas 4D Run 1.0 Running Shoes",
    "$112.97",
    "https://www.google.com/images/branding/googlelogo/2x/googlelogo_color_92x30dp.png",
    99,
    listOf(
        Pair("Color", "Grey/Coral/Blue"),
        Pair("Shoe Size", "M11.0/W12.0"),
        Pair("Shoe Width", "Medium/D"),
        Pair("Sku", "20661842"),
    )
)

/**
 * Puts an attribute label at the start and its value at the end of a padded full-width row, and a
 * null on either side still renders the row with empty text.
 */
@Composable
fun AttributeRowView(attribute: Pair<String?, String?>) {
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // The label uses the subtitle colour so it reads as secondary to the value on the right.
        Text(
            text = attribute.first ?: "",
            color = colorResource(id = R.color.onSurfaceSubtit),
            style = appFonts.subTitle3
        )
        // With SpaceBetween this spacer sits between the two texts, so the value is pushed to the
        // end edge.
        Spacer(modifier = Modifier.width(1.dp))
        Text(
            text = attribute.second ?: "",
            color = colorResource(id = R.color.onSurfacePrimary),
            style = appFonts.subTitle3
        )
    }
}

 /**
  * Always shows at most the first two attributes, and when there are more it adds a toggle link
  * that reveals the rest; for sampleProduct's four attributes, Color and Shoe Size are always
  * shown and Shoe Width and Sku appear only when expanded.
  */
 @Composable
 fun AttributesListView(productItem: ProductItemModel, expanded: Boolean = false) {
     // Remember with no keys reads `expanded` only on first composition, so a later change to that
     // parameter does not reset the toggle, and the value lasts only while this composable stays
     // in composition.
     val expandAttributes = remember {
         mutableStateOf(
             expanded
         )
     }
     // The list is nullable, so every use below goes through a safe call.
     val attributes = productItem.attributes
     Column(
         modifier = Modifier.animateContentSize(
             animationSpec = tween(durationMillis = 300)
         ),
         verticalArrangement = Arrangement.Top,
         horizontalAlignment = Alignment.Start
     ) {
         // Display attribute items
         if (attributes?.size.orZero() <= 2) {
             // The short-list branch also covers a null list, where the safe-call forEach renders
             // nothing and no toggle appears.
             attributes?.forEach { attribute ->
                 AttributeRowView(attribute = attribute)
             }
         } else {
             // Two or fewer attributes never reach this branch, so take(2) here always yields
             // exactly two rows.
             attributes?.take(2)?.forEach { attribute ->
                 AttributeRowView(attribute = attribute)
             }
             // This branch only runs with more than two attributes, so subList(2, size) always has
             // a valid start; with four items it covers indices 2 and 3.
             if (expandAttributes.value) {
                 attributes?.subList(2, attributes.size.orZero())?.forEach { attribute ->
                     AttributeRowView(attribute = attribute)
                 }
             }
             // Sits between the attribute rows and the toggle link below.
             Spacer(modifier = Modifier.width(1.dp))
             // The link label flips between the hide and view-all strings according to the current
             // toggle state.
             Text(
                 text = stringResource(
                     id = if (expandAttributes.value) R.string.hideMore else R.string.viewAllAttributes
                 ),
                 color = colorResource(id = R.color.brand),
                 modifier = Modifier
                     .padding(horizontal = 16.dp)
                     .clickable {
                         // For a non-null Boolean `!= true` is plain negation, and the change
                         // recomposes the column, whose height change animateContentSize spreads
                         // over 300 ms.
                         expandAttributes.value = expandAttributes.value != true
                     },
                 style = appFonts.subTitle3

             )
         }
     }
 }

/**
 * The price string is passed as the format argument of the x_each resource, so the right-hand text
 * is that template filled with the price, while the left side shows the fixed price label.
 */
@Composable
fun PriceAttributeRowView(price: String) {
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = stringResource(id = R.string.price),
            color = colorResource(id = R.color.onSurfacePrimary),
            style = appFonts.label1
        )
        Spacer(modifier = Modifier.width(1.dp))
        Text(
            text = stringResource(id = R.string.x_each, price),
            color = colorResource(id = R.color.onSurfacePrimary),
            style = appFonts.label1
        )
    }
}

/**
 * Draws a divider, a header with an optional change-store link, the delivery text, and an extra
 * pickup line only for one procure mode; tapping the link emits OnChange with the whole model.
 */
@Composable
fun ProductDeliveryMethodView (
    model: ProductItemModel,
    onEvent: ((ProductRowItemEvent) -> Unit)? = null
) {
    // Divider
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(0.5.dp)
            .padding(start = 16.dp)
            .background(colorResource(id = R.color.textFieldOutline))
    )
        // The divider above is inset because padding comes before background, so the colour fills
        // only the area after the 16 dp start padding.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
            Row (
                modifier = Modifier.fillMaxWidth(
                    1.0f
                ),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With fill set to true the label takes two thirds of the row next to the weight-1
                // link, and takes all of the remaining width when the link is hidden.
                Text(
                    text = stringResource(id = R.string.deliveryMethod),
                    modifier = Modifier.weight(
                        2.0f, true
                    ),
                    color = colorResource(id = R.color.onSurfaceLabel),
                    style = appFonts.label1
                )
                Spacer(modifier = Modifier.width(1.dp))
                // The link is composed only when the model flag is set, so there is no tap target
                // when the flag is off.
                if (model.changeStoreVisibility) {
                    Text(
                        text = stringResource(id = R.string.changeStore),
                        modifier = Modifier
                            .weight(1.0f, true)
                            .clickable {
                                // A null onEvent turns this tap into a no-op.
                                onEvent?.invoke(ProductRowItemEvent.OnChange(model))
                            },
                        color = colorResource(id = R.color.onSurfacePrimary),
                        style = appFonts.subTitle2,
                        textAlign = TextAlign.End
                    )
                }
            }
            Spacer(modifier = Modifier.fillMaxWidth(1.0f).height(2.dp))
            // A null delivery text renders as an empty line rather than being skipped, so the
            // layout height stays the same.
            Text(
                text = model.deliveryMethodText.orEmpty(),
                color = colorResource(id = R.color.onSurfacePrimary2),
                style = appFonts.subTitle3
            )
            // The extra pickup price note is shown only on an exact, case-sensitive match of
            // procureMode with this literal.
            if (model.procureMode == "BOPL") {
                Spacer(modifier = Modifier.fillMaxWidth(1.0f).height(2.dp))
                Text(
                    text = stringResource(id = R.string.orderForPickUpPrice),
                    color = colorResource(id = R.color.onSurfacePrimary2),
                    style = appFonts.subTitle3
                )
            }
    }
}

/**
 * Renders every item at once inside a plain Column, not lazily, and a null or empty list leaves
 * the Surface with an empty column.
 */
@Composable
fun ProductListScreen(
    modifier: Modifier = Modifier,
    items: List<ProductItemModel>?,
    showActions: Boolean = true,
    onEvent: ((ProductRowItemEvent) -> Unit)? = null
) {
    Surface(
        modifier = modifier.fillMaxWidth()
    ) {
        Column {
            // Each item gets an 8 dp background band above and below, so two consecutive items are
            // separated by 16 dp of background colour.
            items?.forEach { productItem ->
                Spacer(modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp)
                    .background(colorResource(id = R.color.background)))
                // `expanded` is not passed, so every card's attribute list starts collapsed.
                ProductScreen(
                    productItem = productItem,
                    showActions = showActions,
                    onEvent = onEvent
                )
                QuantityChangeView(
                    productItem = productItem,
                    onEvent = onEvent
                )

                ProductDeliveryMethodView(model = productItem, onEvent = onEvent)

                Spacer(modifier = Modifier
                    .fillMaxWidth(1.0f)
                    .height(8.dp)
                    .background(colorResource(id = R.color.background)))
                }
            }
    }
}

/**
 * Lays out the thumbnail, the product name, and a delete icon when showActions is true, with image
 * and icon taps reported as separate events.
 */
@Composable
fun ProductRowView(
    productItem: ProductItemModel,
    showActions: Boolean = true,
    onEvent: ((ProductRowItemEvent) -> Unit)? = null
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .wrapContentWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null image becomes an empty string, so AsyncImage always gets a non-null model and
        // only the 60 dp frame is kept.
        val imageUrl = productItem.image?.ensureHttps() ?: ""
        AsyncImage(
            model = imageUrl,
            contentDescription = stringResource(id = R.string.productImage),
            modifier = Modifier
                .size(60.dp)
                .clickable {
                    onEvent?.invoke(ProductRowItemEvent.OnImageTapped(productItem))
                }
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = productItem.name.toString(),
            modifier = Modifier.weight(2.0f, true),
            color = colorResource(id = R.color.onSurfaceLabel),
            style = appFonts.title2
        )
        // The name weight 2.0 against the icon weight 0.2 gives the icon about one eleventh of the
        // width left after the image and spacers.
        if (showActions) {
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                painter = painterResource(id = R.drawable.ic_trash),
                contentDescription = stringResource(id = R.string.deleteIconDescription),
                modifier = Modifier
                    .weight(0.2f, true)
                    .clickable {
                        // Deletion is only reported through the callback, and this composable
                        // removes nothing itself.
                        onEvent?.invoke(ProductRowItemEvent.OnDelete(productItem))
                    }
            )
        }
    }
}


/**
 * Stacks the header row, price and attributes, and passes `expanded` through only as the attribute
 * list's initial toggle state.
 */
@Composable
fun ProductScreen(
    productItem: ProductItemModel,
    showActions: Boolean = true,
    expanded: Boolean = false,
    onEvent: ((ProductRowItemEvent) -> Unit)? = null
) {
    Column {
        ProductRowView(
            productItem = productItem,
            showActions = showActions,
            onEvent = onEvent
        )
        Spacer(modifier = Modifier.height(8.dp))
        // A null price is shown as the template filled with an empty string.
        PriceAttributeRowView(productItem.price ?: "")
        AttributesListView(productItem = productItem, expanded = expanded)
        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * Makes the whole quantity row one tap target that emits OnQuantityChange, with the current
 * quantity shown next to a chevron.
 */
@Composable
fun QuantityChangeView(
    productItem: ProductItemModel,
    onEvent: ((ProductRowItemEvent) -> Unit)? = null
) {
    // Divider
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(0.5.dp)
            .padding(start = 16.dp)
            .background(colorResource(id = R.color.textFieldOutline))
    )
    Row(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .clickable {
                onEvent?.invoke(ProductRowItemEvent.OnQuantityChange(productItem))
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
            Text(
                text = stringResource(id = R.string.quantity),
                modifier = Modifier.weight(2.0f, true),
                color = colorResource(id = R.color.onSurfaceLabel),
                style = appFonts.label1
            )
        // Against the label's weight 2.0, the 0.27 weight gives this inner row about 0.27 / 2.27 ≈
        // 12% of the width left after padding.
        Row(
            modifier = Modifier.weight(0.27f, true),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Inside the inner row the weights 1.2 and 0.85 give the quantity text about 59% of
            // what is left after the 16 dp spacer, and the text is end-aligned so it lines up
            // against the arrow.
            Text(
                text = productItem.quantity.toString(),
                modifier = Modifier.weight(1.2f, true),
                color = colorResource(id = R.color.onSurfaceLabel),
                style = appFonts.label1,
                textAlign = TextAlign.End
            )
            Spacer(modifier = Modifier.width(16.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = stringResource(id = R.string.selector),
                modifier = Modifier.weight(0.85f, true)
            )
        }
    }
}

/**
 * Shows one attribute row from a literal pair inside a LazyColumn.
 */
@Preview(showBackground = true, name = "Attribute Row View Preview")
@Composable
fun AttributeRowViewPreview() {
    LazyColumn {
        item {
            AttributeRowView(attribute = ("Color" to "Grey/Coral/Blue"))
        }
    }
}

@Preview(showBackground = true, name = "Delivery Method View Preview")
@Composable
fun ProductDeliveryMethodViewPreview() {
    // Only six fields are copied from sampleProduct, so the delivery text, procure mode and
    // change-store flag take the model's defaults.
    val model = ProductItemModel(
        skuId = sampleProduct.skuId.orEmpty(),
        name = sampleProduct.name.orEmpty(),
        price = sampleProduct.price.orEmpty(),
        image = sampleProduct.image,
        quantity = sampleProduct.quantity,
        attributes = sampleProduct.attributes
    )
    ProductDeliveryMethodView(model = model)
}

/**
 * This preview and the next two use identical models and differ only in the showActions flag.
 */
@Preview(name = "Product Row (No Ellipsis)")
@Composable
fun ProductRowScreenPreviewNoEllipsis() {
    val model = ProductItemModel(
        skuId = sampleProduct.skuId.orEmpty(),
        name = sampleProduct.name.orEmpty(),
        price = sampleProduct.price.orEmpty(),
        image = sampleProduct.image,
        quantity = sampleProduct.quantity,
        attributes = sampleProduct.attributes
    )
    ProductListScreen(items = listOf(model), showActions = false)
}

@Preview(name = "Product Row 2 Attributes")
@Composable
fun ProductRowScreenPreviewTwoAttributes() {
    val model = ProductItemModel(
        skuId = sampleProduct.skuId.orEmpty(),
        name = sampleProduct.name.orEmpty(),
        price = sampleProduct.price.orEmpty(),
        image = sampleProduct.image,
        quantity = sampleProduct.quantity,
        attributes = sampleProduct.attributes
    )
    ProductListScreen(items = listOf(model), showActions = false)
}
/**
 * With showActions true the delete icon is composed, unlike the two previews above.
 */
@Preview(name = "Product Row with Ellipsis")
@Composable
fun ProductRowScreenWithEllipsis() {
    val model = ProductItemModel(
        skuId = sampleProduct.skuId.orEmpty(),
        name = sampleProduct.name.orEmpty(),
        price = sampleProduct.price.orEmpty(),
        image = sampleProduct.image,
        quantity = sampleProduct.quantity,
        attributes = sampleProduct.attributes
    )
    ProductListScreen(items = listOf(model), showActions = true)
}

/**
 * No onEvent is passed, so tapping the previewed row does nothing.
 */
@Preview(showBackground = true, name = "Quantity Change View Preview")
@Composable
fun QuantityChangeViewPreview() {
    val model = ProductItemModel(
        skuId = sampleProduct.skuId.orEmpty(),
        name = sampleProduct.name.orEmpty(),
        price = sampleProduct.price.orEmpty(),
        image = sampleProduct.image,
        quantity = sampleProduct.quantity,
        attributes = sampleProduct.attributes
    )
    QuantityChangeView(productItem = model)
}
