/*
 * Lays out one order line in Compose with no state of its own, so the output depends only on the
 * given ProductData and flags. OrderDetailProductItem is the entry point. It places a product
 * thumbnail, with an overlay for pre-orders, beside a text block holding the title, a pre-order
 * label, key/value attribute rows and the price. Beneath these it can add either a buy-again
 * button or a restricted-purchase notice, and then a divider. The same ProductData is handed down
 * to every piece. Taps on the image, overlay or title call onImageClick with it, and the button
 * calls onBuyAgainClick with it.
 */
package com.landelin.reusuableui.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.rememberAsyncImagePainter
import com.landelin.core.extensions.toTitleCase
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.components.ListItemDivider
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.composables.theme.AppTheme

/**
 * Emits up to three sibling nodes: the product row, the optional buy-again/disclaimer block and
 * the optional divider. How they are arranged relative to each other is decided by the caller's
 * parent layout.
 */
@Composable
fun OrderDetailProductItem(
    modifier: Modifier = Modifier,
    productData: ProductData,
    showDivider: Boolean,
    showBuyAgain: Boolean,
    onImageClick: (ProductData) -> Unit = {},
    onBuyAgainClick: (ProductData) -> Unit = {}
) {

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The thumbnail comes first, so the text column sits to its right with a start padding of
        // dimension m.
        ProductImageWithOverlay(productData, onImageClick)
        Column(
            modifier = Modifier.padding(start = dimensionResource(id = R.dimen.m)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // onImageClick is reused as the title's click handler, so tapping the image or the
            // title reports the same product.
            ProductAttributes(productData = productData, onClick = onImageClick)
        }
    }

    // This block sits outside the Row, so in a Column parent it stacks under the product row
    // rather than beside it.
    if (showBuyAgain) {
        BuyAgainOrDisclaimerView(productData = productData, onBuyAgainClick = onBuyAgainClick)
    }

    // The divider is indented from the start edge by the default padding.
    if (showDivider) {
        ListItemDivider(
            modifier = Modifier.padding(
                start = dimensionResource(id = R.dimen.default_padding_all)
            )
        )
    }
}

/**
 * Draws the 80dp rounded thumbnail and, only for pre-order products, layers an overlay image over
 * its lower part.
 */
@Composable
fun ProductImageWithOverlay(productData: ProductData, onImageClick: (ProductData) -> Unit = {}) {
    ConstraintLayout(
        modifier = Modifier
    ) {
        // The refs let the overlay anchor its bottom edge to the thumbnail's bottom edge.
        val (imageView, preOrderImageView) = createRefs()
        // Coil loads itemImage asynchronously. A null model shows the fallback and a failed load
        // shows the error painter, and both use the same placeholder.
        Image(
            painter = rememberAsyncImagePainter(
                model = productData.itemImage,
                error = painterResource(id = R.drawable.ic_product_placeholder),
                fallback = painterResource(id = R.drawable.ic_product_placeholder)
            ),
            contentDescription = productData.imageContentDescription,
            modifier = Modifier
                .clip(RoundedCornerShape(dimensionResource(id = R.dimen.m)))
                .width(80.dp)
                .height(80.dp)
                .testTag("productImage")
                .constrainAs(imageView) {
                    // Linking all four sides to the parent centres the thumbnail in the wrapping
                    // ConstraintLayout.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }.clickable(onClick = { onImageClick(productData) }),
        )

        // The overlay is declared after the thumbnail, so it draws on top. It forwards the same
        // click, so tapping the overlaid area still behaves as an image tap.
        if (productData.isPreorder) {
            Image(
                painter = painterResource(id = R.drawable.preorder_background),
                contentDescription = null,
                modifier = Modifier
                    .clickable(onClick = { onImageClick(productData) })
                    .width(80.dp)
                    .fillMaxSize()
                    .testTag("preOrderOverlayImage")
                    .constrainAs(preOrderImageView) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(imageView.bottom)
                    }
            )
        }
    }
}

@Composable
fun PreorderLabel() {
    Text(
        text = stringResource(id = R.string.label_pre_order),
        textAlign = TextAlign.Left,
        color = colorResource(id = R.color.secondary_text),
        style = AppTheme.typography().labelStyle(),
        modifier = Modifier
            .wrapContentSize()
            .testTag("preOrder")
    )
}

/**
 * Draws one attribute row with the key taking 30% of the width and the value 70% after a 24dp
 * start inset. index keeps the test tags unique per row, for example attributeKey0 and
 * attributeValue0 for the first row.
 */
@Composable
fun OrderDetailAttributeItem(
    key: String,
    value: String,
    index: Int,
) {
    val context = LocalContext.current
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = key,
            modifier = Modifier
                .weight(0.30f)
                .semantics {
                    // When the key equals the localized "liquid" string, screen readers hear
                    // liquid_content_desc instead. Every other key is announced as written. Both
                    // strings are resolved from the current context, so the comparison follows the
                    // active locale.
                    contentDescription = if (key == context.getString(R.string.liquid))
                        context.getString(R.string.liquid_content_desc)
                    else
                        key
                }
                .testTag("attributeKey$index"),
            textAlign = TextAlign.Left,
            color = colorResource(id = R.color.secondary_text),
            style = AppTheme.typography().labelStyle(),
        )
        Text(
            text = value,
            modifier = Modifier
                .weight(0.70f)
                .padding(start = 24.dp)
                .testTag("attributeValue$index"),
            textAlign = TextAlign.Left,
            color = colorResource(id = R.color.text_black),
            style = AppTheme.typography().labelStyle(),
        )
    }
}

/**
 * The opt-in is needed for testTagsAsResourceId, which is an experimental semantics property.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ProductAttributes(
    modifier: Modifier = Modifier,
    productData: ProductData,
    onClick: (ProductData) -> Unit = {},
) {
    // Exposes the test tags in this subtree as resource ids, so UI automation tools outside
    // Compose can find them.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .semantics { testTagsAsResourceId = true },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f, true) gives this column all the width left after the price is measured at its
        // wrapped size. Long names therefore wrap instead of pushing the price off the row.
        Column(
            modifier = Modifier.weight(1f, true),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = productData.productName.toTitleCase(),
                textAlign = TextAlign.Left,
                color = colorResource(id = R.color.primary),
                style = AppTheme.typography().titleStyle(),
                modifier = Modifier
                    .testTag("productTitle")
                    .clickable(onClick = { onClick(productData) })
            )
            if (productData.isPreorder) {
                PreorderLabel()
            }

            // Each attribute is drawn in list order with its position as index. A null attribValue
            // is shown as empty text through orEmpty().
            productData.attributesList.forEachIndexed { index, orderDetailAttribute ->
                OrderDetailAttributeItem(
                    index = index,
                    key = orderDetailAttribute.attribName,
                    value = orderDetailAttribute.attribValue.orEmpty(),
                )
            }
        }

        // The price is shown exactly as supplied, with no formatting, so "191.67" renders as
        // 191.67.
        Text(
            text = productData.itemTotalPrice,
            modifier = Modifier
                .wrapContentSize()
                .padding(end = dimensionResource(id = R.dimen.default_padding_all))
                .testTag("itemPrice"),
            color = colorResource(id = R.color.shale),
            style = AppTheme.typography().priceStyle(),
            textAlign = TextAlign.Right
        )
    }
}

/**
 * Chooses between two layouts based only on eCode. The rest of productData is used only as the
 * argument passed to onBuyAgainClick.
 */
@Composable
fun BuyAgainOrDisclaimerView(
    productData: ProductData,
    onBuyAgainClick: (ProductData) -> Unit = {}
) {
    // Any non-empty eCode, such as "eCode", gives the button. An empty eCode gives the disclaimer
    // row.
    if (productData.eCode.isNotEmpty()) {
        Box(
            modifier = Modifier
                .padding(all = 16.dp)
                .fillMaxWidth()
        ) {
            // The button is full width and 48dp tall. Its elevation is 4dp at rest and drops to 0
            // when pressed or disabled.
            Button(
                onClick = { onBuyAgainClick(productData) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 4.dp,
                    pressedElevation = 0.dp,
                    disabledElevation = 0.dp
                ),
                shape = RectangleShape,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(id = R.color.squishy)
                ),
                content = {
                    androidx.compose.material.Text(
                        text = stringResource(R.string.available_for_purchase),
                        color = colorResource(id = R.color.black_shade),
                        style = AppTheme.fonts().buttonStyle(),
                    )
                }
            )
        }
    } else {
        // The disclaimer is a rounded, tinted row with 16dp outer padding on every side.
        Row(
            modifier = Modifier
                .padding(all = 16.dp)
                .fillMaxWidth()
                .background(colorResource(R.color.alabaster), RoundedCornerShape(8.dp)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // The box size comes from a dimension resource, and the 24dp icon is centred inside
            // it.
            Box(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        end = 16.dp
                    )
                    .size(dimensionResource(id = R.dimen.order_status_status_icon_size))
                    .testTag("leadingIconView")
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_restricted_product_info),
                    contentDescription = "Disclaimer View",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(24.dp),
                    tint = colorResource(R.color.wolfgang)
                )
            }
            // The false fill flag lets the text use at most the remaining width but stay at its
            // own width when shorter.
            androidx.compose.material.Text(
                text = stringResource(R.string.restricted_purchase_text),
                modifier = Modifier
                    .weight(1f, false) // Allow text to take remaining space
                    .padding(
                        top = 16.dp,
                        end = 16.dp,
                        bottom = 16.dp
                    ),
                color = colorResource(R.color.shale),
                style = appFonts.bodyStyle,
            )
        }
    }

}
