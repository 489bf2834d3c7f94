/*
 * Builds the product detail pieces: attribute lists with a more/less toggle, a price row, delivery
 * method rows with a shimmer placeholder, a product row with a quantity badge, a quantity row and
 * a list of products. ProductScreen stacks ProductRowView, PriceAttributeRowView,
 * AttributesListView and an optional disclaimer for a single ProductItemModel. ProductListScreen
 * repeats ProductRowView for several models. Every callback receives the same ProductItemModel the
 * view was drawn from, and a null callback turns the click into a no-op. The only local state is
 * the expanded flag in AttributesListView; everything else is read straight from the model on each
 * recomposition.
 */
package com.landelin.reusuableui.composables.components

import androidx.annotation.ColorRes
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.colorResource
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.landelin.core.extensions.orZero
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.widget.BuyAgainOrDisclaimerView

/**
 * Sample model with four attribute pairs, one more than the default maxVisible of 3, so rendering
 * it with the defaults and showMoreToggle true shows three rows plus the "more" toggle.
 */
val sampleProduct = ProductItemModel(
    sku = "20661842",
    name = "adidas 4D Run 1.0 Running Shoes",
    price = "$112.97",
    image = "https://www.google.com/images/branding/googlelogo/2x/googlelogo_color_92x30dp.png",
    quantity = 99,
    attributes = listOf(
        Pair("Color", "Grey/Coral/Blue"),
        Pair("Shoe Size", "M11.0/W12.0"),
        Pair("Shoe Width", "Medium/D"),
        Pair("Sku", "20661842"),
    ),
)

/**
 * Shows a model's attributes, optionally cut down to the first maxVisible rows with a text toggle
 * that reveals the rest. maxVisible must not be negative: a negative count makes hasMore true, and
 * take then throws IllegalArgumentException.
 */
@Composable
fun AttributesListView(
    productItem: ProductItemModel,
    maxVisible: Int = 3,
    modifier: Modifier = Modifier,
    isExpanded: Boolean = false,
    showMoreToggle: Boolean,
) {
    // remember has no key, so isExpanded only seeds the flag on first composition. Later changes
    // to isExpanded from the caller are ignored while this view stays in composition; only the
    // toggle changes the flag afterwards.
    val expanded = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(isExpanded) }

    val attributes = productItem.attributes
    val attributesSize = attributes?.size.orZero()
    // A toggle is only worth showing when rows would be hidden. For example, with 4 attributes and
    // maxVisible 3, hasMore is true; with exactly 3 it is false and all rows render without a
    // toggle.
    val hasMore = attributesSize > maxVisible

    // animateContentSize eases the column's height over 300 ms when the extra rows appear or
    // disappear, so expanding does not jump.
    Column(
        modifier = modifier.animateContentSize(
            animationSpec = tween(
                durationMillis = 300,
                easing = FastOutSlowInEasing
            )
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Both conditions are needed: with showMoreToggle false every attribute is shown
        // regardless of count, matching the else branch.
        if (showMoreToggle && hasMore) {
            // Resolves to the list overload, so these rows use the default attribute_label colour.
            AttributesListView(attributes?.take(maxVisible))
            if (expanded.value) {
                // The tail from index maxVisible up to the size. For 4 attributes and maxVisible 3
                // this is subList(3, 4), the single fourth row. It is drawn after the first chunk
                // so the order matches the source list.
                AttributesListView(
                    attributes?.subList(
                        maxVisible,
                        attributesSize
                    )
                )
            }
            Spacer(
                modifier = Modifier.width(1.dp)
            )
            // The label flips between the less and more strings on each recomposition triggered by
            // the flag.
            Text(
                text = stringResource(id = if (expanded.value) R.string.less else R.string.more),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .clickable {
                        // Writing the state value triggers recomposition of this column, which
                        // adds or removes the tail rows and swaps the label.
                        expanded.value = !expanded.value
                    },
                color = colorResource(id = R.color.blue_700),
                style = appFonts.subTitle3,
            )
        } else {
            AttributesListView(attributes)
        }
    }
}

/**
 * Renders one AttributeRowView per pair, all with the same label colour. It emits its rows
 * directly into the caller's layout with no container of its own.
 */
@Composable
fun AttributesListView(
    attributes: List<Pair<String?, String?>>?,
    @ColorRes labelColor: Int = R.color.attribute_label,
) {
    // A null list renders nothing rather than failing.
    attributes?.forEach { attribute ->
        AttributeRowView(attribute, labelColor = labelColor)
    }
}

/**
 * One label and value pair, label on the start side and value on the end side, each taking half of
 * the width left after the 1 dp spacer.
 */
@Composable
fun AttributeRowView(
    attribute: Pair<String?, String?>,
    modifier: Modifier = Modifier,
    @ColorRes labelColor: Int = R.color.attribute_label,
) {
    Row(
        modifier = modifier
            .semantics {
                // The fixed content description lets tests and accessibility find each row, but
                // every row shares the same text.
                contentDescription = "AttributeRowView"
            }
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null label becomes an empty string for display.
        Text(
            text = attribute.first ?: "",
            modifier = Modifier
                .weight(1f)
                .testTag("AttributeLabel" + attribute.first),
            color = colorResource(id = labelColor),
            style = appFonts.subTitle3,
            textAlign = TextAlign.Start,
        )
        Spacer(
            modifier = Modifier.width(1.dp)
        )
        // A null value shows as empty. Surrounding whitespace is trimmed so it does not push the
        // end-aligned text away from the edge.
        Text(
            text = attribute.second.orEmpty().trim().toString(),
            modifier = Modifier
                .weight(1f)
                .testTag("AttributeValue" + attribute.first),
            color = colorResource(id = R.color.black),
            style = appFonts.subTitle3,
            textAlign = TextAlign.End,
        )
    }
}

/**
 * Price row: a fixed label on the start side and the price on the end side, both in label2 style.
 */
@Composable
fun PriceAttributeRowView(
    price: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .semantics {
                contentDescription = "PriceAttributeRowView"
            }
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = stringResource(id = R.string.price),
            modifier = Modifier.testTag("ProductPriceLabel"),
            color = colorResource(id = R.color.black),
            style = appFonts.label2,
        )
        Spacer(
            modifier = Modifier.width(1.dp)
        )
        // The raw price string is passed as the format argument of formatted_price_with_dollar, so
        // the caller passes the price text and the resource decides how it is framed.
        Text(
            text = stringResource(id = R.string.formatted_price_with_dollar, price),
            modifier = Modifier.testTag("ProductPriceValue"),
            color = colorResource(id = R.color.black),
            style = appFonts.label2,
        )
    }
}

/**
 * Loading placeholder that mirrors the layout of ProductDeliveryMethodView, a divider followed by
 * two stacked bars on the start side and a shorter bar where the change link would be, so the real
 * view can replace it without a shift.
 */
@Composable
fun ProductDeliveryMethodShimmerView() {
    // padding comes before background, so the 0.5 dp grey line is drawn only inside the 16 dp
    // start inset, not under it.
    Spacer(
        Modifier
            .height(0.5.dp)
            .fillMaxWidth()
            .padding(start = 16.dp)
            .background(colorResource(R.color.greyEEE), RectangleShape)
    )
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 7.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // One brush instance is shared by the three bars so they animate together.
        val gradient = shimmerBrush()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
        ) {
            // 106 by 17 dp with a 2 dp gap below approximates the title text, spacer and value
            // text of the real view.
            Spacer(
                Modifier
                    .width(106.dp)
                    .height(17.dp)
                    .background(gradient)
            )
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(2.dp)
            )
            Spacer(
                Modifier
                    .width(106.dp)
                    .height(17.dp)
                    .background(gradient)
            )
        }
        // Stands in for the change link. The weighted column before it takes all the width that is
        // left.
        Spacer(
            Modifier
                .width(51.dp)
                .height(17.dp)
                .background(gradient)
        )
    }
}

/**
 * Shows the delivery method label and value, an extra disclaimer line for one specific method
 * code, and an optional change link. It emits the divider and the row as siblings into the
 * caller's layout rather than wrapping them.
 */
@Composable
fun ProductDeliveryMethodView(
    productItem: ProductItemModel,
    modifier: Modifier = Modifier,
    onChange: ((ProductItemModel) -> Unit)? = null
) {
    // The same inset divider as the shimmer view, so the two line up.
    Spacer(
        Modifier
            .height(0.5.dp)
            .fillMaxWidth()
            .padding(start = 16.dp)
            .background(colorResource(R.color.greyEEE), RectangleShape)
    )
    Row(
        modifier = Modifier
            .semantics {
                contentDescription = "ProductDeliveryMethodView"
            }
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 7.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the text column take all space not used by the change link, pushing the
        // link to the end.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
        ) {
            Text(
                text = stringResource(id = R.string.delivery_method),
                modifier = Modifier.testTag("DeliveryMethod"),
                color = colorResource(id = R.color.black87),
                style = appFonts.label2,
            )
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(2.dp)
            )
            // A null delivery method shows as an empty line, keeping the row height stable.
            Text(
                text = productItem.deliveryMethod ?: "",
                modifier = Modifier.testTag("DeliveryMethodValue"),
                color = colorResource(id = R.color.black60),
                style = appFonts.subTitle3,
            )
            // The disclaimer appears only when the code equals that exact string. A null code or
            // any other value, including different case, skips it.
            if (productItem.deliveryMethodCode == "BOPL") {
                Spacer(
                    Modifier
                        .fillMaxWidth()
                        .height(2.dp)
                )
                Text(
                    text = stringResource(id = R.string.disclaimer_local_pickup),
                    color = colorResource(id = R.color.black60),
                    style = appFonts.subTitle3,
                )
            }
        }
        // The link is only composed when the model allows changes. With isChangeable false the row
        // has no clickable element at all.
        if (productItem.isChangeable) {
            Text(
                text = stringResource(id = R.string.change),
                modifier = Modifier
                    .clickable {
                        onChange?.invoke(productItem)
                    },
                color = colorResource(id = R.color.black),
                style = appFonts.link1,
                textAlign = TextAlign.End
            )
        }
    }
}

/**
 * Estimated delivery row with a weighted label that fills the remaining width and the date text
 * pinned to the end.
 */
@Composable
fun ProductEstimateDeliveryDateView(
    estimateDate: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .semantics {
                contentDescription = "ProductEstimateDeliveryDateView"
            }
            .padding(16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.estimate_delivery_date),
            modifier = Modifier
                .weight(1f)
                .testTag("EstimateDeliveryDateText"),
            color = colorResource(id = R.color.black60),
            style = appFonts.subTitle3,
        )
        Text(
            text = estimateDate,
            modifier = Modifier.testTag("EstimateDeliveryDateValue"),
            color = colorResource(id = R.color.black),
            style = appFonts.subTitle3,
            textAlign = TextAlign.End
        )
    }
}

/**
 * Draws the product image with a circular quantity badge to its start side and, for selected
 * items, a small coloured dot at its top end corner, positioned with ConstraintLayout.
 */
@Composable
fun ProductImageWithOverlay(
    productItem: ProductItemModel,
    modifier: Modifier = Modifier,
    onImageTapped: ((ProductItemModel) -> Unit)? = null
) {
    ConstraintLayout(
        modifier = modifier
    ) {
        // The image starts 10 dp in from the parent's start, leaving space for the badge, whose
        // end is linked to the image start.
        val guideline = createGuidelineFromStart(10.dp)
        val (productImage, selectedView, quantityValueView) = createRefs()

        // Loading and failure both show the same drawable, so a missing or broken URL still leaves
        // a 46 dp tile. A null contentDescription keeps the image out of accessibility
        // announcements.
        AsyncImage(
            model = productItem.imageUrl,
            modifier = Modifier
                .constrainAs(productImage) {
                    start.linkTo(guideline)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .size(46.dp)
                .background(
                    color = colorResource(id = R.color.listDivider),
                    shape = RoundedCornerShape(4.dp)
                )
                .clickable {
                    // Tapping the image reports the whole model, not just the URL.
                    onImageTapped?.invoke(productItem)
                },
            placeholder = painterResource(id = R.drawable.ic_google),
            error = painterResource(id = R.drawable.ic_google),
            contentDescription = null,
            contentScale = ContentScale.Fit
        )
        // The quantity is converted to text as is. Values with several digits must still fit the
        // fixed 16 dp circle.
        Text(
            text = productItem.quantity.toString(),
            modifier = Modifier
                .constrainAs(quantityValueView) {
                    // Linking both top and bottom to the image centres the badge vertically on it.
                    top.linkTo(productImage.top)
                    end.linkTo(productImage.start)
                    bottom.linkTo(productImage.bottom)
                }
                .size(16.dp)
                .background(
                    color = colorResource(id = R.color.gray989),
                    shape = CircleShape
                )
                .testTag(
                    stringResource(id = R.string.product_quantity_value_view_label)
                ),
            color = colorResource(id = R.color.white),
            style = appFonts.title2,
            textAlign = TextAlign.Center
        )

        // The dot needs both flags: a selected item without a colour shows nothing.
        if (productItem.selected && productItem.selectedColor != null) {
            // padding before size makes the layout 20 dp wide while the background is painted only
            // on the inner 12 dp, leaving an 8 dp gap at the end.
            Spacer(
                modifier = Modifier
                    .constrainAs(selectedView) {
                        top.linkTo(productImage.top)
                        start.linkTo(productImage.end)
                    }
                    .padding(end = 8.dp)
                    .size(12.dp)
                    .background(
                        color = productItem.selectedColor,
                        shape = CircleShape
                    )
            )
        }
    }
}

/**
 * A product row of image, title and optional trailing icon. Image, title and icon all report the
 * same model through onItemClick.
 */
@Composable
fun ProductRowView(
    productItem: ProductItemModel,
    modifier: Modifier = Modifier,
    showIcon: Boolean = false,
    onItemClick: ((ProductItemModel) -> Unit)? = null
) {
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .wrapContentHeight()
            .semantics { contentDescription = "ProductRowView" },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ProductImageWithOverlay(
            productItem = productItem,
            onImageTapped = { product -> onItemClick?.invoke(productItem) }
        )
        Spacer(
            modifier = Modifier.width(8.dp)
        )
        // A null title becomes empty and whitespace is trimmed before display.
        Text(
            text = (productItem.title ?: "").trim().toString(),
            modifier = Modifier
                .testTag("ProductTitle")
                .weight(2f)
                .clickable {
                    onItemClick?.invoke(productItem)
                },
            color = colorResource(id = R.color.black87),
            style = appFonts.title2,
        )
        // With the icon, the title and icon split the remaining width 2 to 0.2, so the title gets
        // about 91 percent. Without it the title takes all of the remaining width.
        if (showIcon) {
            Spacer(
                modifier = Modifier.width(8.dp)
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_select_bullet_24),
                contentDescription = stringResource(R.string.bullet_image),
                tint = colorResource(R.color.black),
                modifier = Modifier
                    .weight(0.2f)
                    .clickable {
                        onItemClick?.invoke(productItem)
                    }
            )
        }
    }
}

/**
 * One product's detail block: product row, price, attributes with an optional toggle, then either
 * the disclaimer view or an 8 dp gap.
 */
@Composable
fun ProductScreen(
    productItem: ProductItemModel,
    modifier: Modifier = Modifier,
    showAttributes: Boolean = false,
    showPrices: Boolean = false,
    showMoreToggle: Boolean = true,
    showDisclaimer: Boolean = false,
    maxVisible: Int = 3,
    onChange: ((ProductItemModel) -> Unit)? = null
) {
    Column(
        modifier = modifier
            .pointerInput(Unit) {
                // The empty tap handler consumes taps that land on the column itself, so they do
                // not reach an enclosing clickable. Children's own click handlers still fire.
                detectTapGestures(onTap = {})
            },
        horizontalAlignment = Alignment.Start
    ) {
        ProductRowView(
            productItem = productItem,
            showIcon = showAttributes,
            onItemClick = onChange
        )
        Spacer(
            modifier = Modifier
                .height(8.dp)
        )
        PriceAttributeRowView(
            price = productItem.price ?: ""
        )
        AttributesListView(
            productItem = productItem,
            maxVisible = maxVisible,
            isExpanded = showPrices,
            showMoreToggle = showMoreToggle
        )
        if (showDisclaimer) {
            // Every event from the disclaimer view is reduced to a call to onChange with this
            // model; the event itself is not inspected.
            BuyAgainOrDisclaimerView(productItem = productItem, onItemEvent = { event -> onChange?.invoke(productItem) })
        } else {
            Spacer(
                modifier = Modifier
                    .height(8.dp)
            )
        }
    }
}

/**
 * Quantity row after an inset divider. The whole row is one click target that reports the model
 * through onChange.
 */
@Composable
fun QuantityChangeView(
    productItem: ProductItemModel,
    modifier: Modifier = Modifier,
    onChange: ((ProductItemModel) -> Unit)? = null
) {
    Spacer(
        Modifier
            .height(0.5.dp)
            .fillMaxWidth()
            .padding(start = 16.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
            .background(colorResource(R.color.greyEEE), RectangleShape)
    )
    Row(
        modifier = Modifier
            .semantics {
                contentDescription = "QuantityChangeView"
            }
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 15.dp)
            .fillMaxWidth()
            .clickable {
                onChange?.invoke(productItem)
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.qty),
            modifier = Modifier
                .weight(2f)
                .testTag("ProductQuantity"),
            color = colorResource(id = R.color.black87),
            style = appFonts.label2,
        )
        // The weights 2 and 0.27 give the label about 88 percent of the row width and this group
        // the rest. Large quantities must fit in that share.
        Row(
            modifier = Modifier
                .weight(0.27f),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = productItem.quantity.toString(),
                modifier = Modifier
                    .testTag("ProductQuantityValue"),
                color = colorResource(id = R.color.black),
                style = appFonts.subTitle2,
            )
            Spacer(
                modifier = Modifier.width(8.dp)
            )
            Image(
                painter = painterResource(id = R.drawable.ic_drop_down),
                contentDescription = stringResource(id = R.string.quantity)
            )
        }
    }
}

/**
 * Lazily lists products as ProductRowView rows inside a full-width Surface, optionally with a
 * fixed gap after each one.
 */
@Composable
fun ProductListScreen(
    items: List<ProductItemModel>?,
    modifier: Modifier = Modifier,
    shouldAddSpaceBetweenEachRow: Boolean = false,
    onItemClick: ((ProductItemModel) -> Unit)? = null,
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
    ) {
        LazyColumn(
            modifier = Modifier
                .width(500.dp)
                .semantics {
                    contentDescription = "ProductListScreen"
                }
        ) {
            // A null list becomes empty, and only the first three items are ever shown. For
            // example, five items produce three rows.
            items(items.orEmpty().take(3)) { item ->
                Column {
                    ProductRowView(productItem = item, onItemClick = onItemClick)
                    // The 38 dp gap follows every row, including the last one.
                    if (shouldAddSpaceBetweenEachRow) {
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(38.dp)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Preview of a single attribute row inside a LazyColumn.
 */
@Preview
@Composable
fun AttributeRowViewPreview() {
    LazyColumn {
        item {
            AttributeRowView(attribute = ("Color" to "Grey/Coral/Blue"))
        }
    }
}

/**
 * Preview of the delivery estimate row with a fixed sample date string.
 */
@Preview
@Composable
fun ProductEstimateDeliveryDateViewPreview() {
    ProductEstimateDeliveryDateView("Wed 3/27-Thu 3/28")
}
