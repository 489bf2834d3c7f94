/*
 * Draws one product tile inside PrimaryCard from a ProductItem: an image, a two-line name, a price
 * and, when requested, an add-to-cart button or an empty slot of the same height. Data only flows
 * in from the product, and the only signal going out is RecommendedItemEvent.OnAddToCartClicked
 * sent through onEvent. The three previews draw empty fixed-size surfaces and do not call the
 * widget.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.landelin.core.extensions.toSpanned
import com.landelin.repositories.recommendations.models.ProductItem
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.model.PrimaryCardData

/**
 * modifier and contentModifier are handed straight to PrimaryCard. onEvent defaults to a no-op, so
 * a caller that leaves it out still gets a visible button whose clicks are ignored.
 */
@Composable
fun ProductCardWidget(
    product: ProductItem,
    showAddToCart: Boolean,
    modifier: Modifier,
    contentModifier: Modifier = Modifier,
    onEvent: (RecommendedItemEvent) -> Unit = {}
) {

    // The rounded card outline comes from a dimension resource and is passed below as cardShape.
    var shape = RoundedCornerShape(dimensionResource(R.dimen.product_image_corner))


    // backgroundColor and verticalSpace are passed as resource IDs rather than resolved values,
    // while contentHorizontalSpace is a plain number.
    PrimaryCard(
        contentModifier = contentModifier,
        modifier = modifier,
        data = PrimaryCardData(
            backgroundColor = R.color.product_card_space,
            cardShape = shape,
            verticalSpace = R.dimen.product_card_vertical_space,
            contentHorizontalSpace = 5
        )
    ) {
        // Leaves an 8dp gap between the card top and the image.
        Spacer(Modifier.height(8.dp))
        // The fixed 104dp height sets the image area for every card, and the Surface shape rounds
        // its corners.
        Surface(
            modifier = Modifier.height(104.dp),
            shape = RoundedCornerShape(dimensionResource(R.dimen.product_card_image_corner)),
        ) {
            // Coil loads the URL asynchronously. The product name doubles as the accessibility
            // description, and the test tag lets UI tests find the image.
            AsyncImage(
                model = product.imageUrl,
                contentDescription = product.name,
                modifier = Modifier
                    .fillMaxSize()
                    .testTag("ProductsCardImage"),
            )
        }
        // minLines and maxLines both read the same integer resource, so every title takes the same
        // number of lines and ends in an ellipsis when too long. This keeps the price and button
        // rows aligned across cards whether the names are short or long.
        Text(
            text = product.name.toSpanned().toString(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .testTag("ProductsCardTitle"),
            color = colorResource(R.color.product_name_color),
            style = appFonts.title2,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            minLines = integerResource(R.integer.two_lines),
            maxLines = integerResource(R.integer.two_lines),
        )

        // The price string is shown as given, with no formatting, and is limited to one line.
        Text(
            text = product.price,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp)
                .testTag("ProductsCardPrice"),
            color = colorResource(R.color.product_name_color),
            style = appFonts.title2,
            textAlign = TextAlign.Center,
            maxLines = 1
        )

        // Cards that show the cart row but have an unavailable product keep the same height as
        // those with a button.
        if (showAddToCart) {
            if (product.isAvailable) {
                // The height is set before the top padding, so the 6dp padding falls inside the
                // 36dp. The button row is therefore 36dp tall, matching the placeholder Spacer.
                Button(
                    onClick = { onEvent(RecommendedItemEvent.OnAddToCartClicked(product)) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(36.dp)
                        .padding(top = 6.dp)
                        .testTag("addToCartButton"),
                    elevation = ButtonDefaults.elevation(
                        defaultElevation = 0.dp,
                        pressedElevation = 0.dp,
                        disabledElevation = 0.dp
                    ),
                    shape = RoundedCornerShape(dimensionResource(R.dimen.product_card_image_corner)),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(R.color.home_button_bg_color)
                    ),
                ) {
                    // uppercase() follows the device's default locale.
                    Text(
                        text = stringResource(R.string.add_to_cart).uppercase(),
                        modifier = Modifier
                            .fillMaxSize()
                            .align(Alignment.CenterVertically),
                        color = Color.White,
                        style = TextStyle(
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold
                        ),
                        textAlign = TextAlign.Center,
                    )
                }
            } else {
                // Reserves the 36dp that the button row would take.
                Spacer(Modifier.height(36.dp))
            }
        }
    }
}


/**
 * Shows only an empty 120dp rounded surface in a 120×220 preview frame.
 */
@Preview(showBackground = true, widthDp = 120, heightDp = 220)
@Composable
private fun ProductCardWidgetPreview() {
    Surface(
        modifier = Modifier
            .size(120.dp),
        shape = RoundedCornerShape(4.dp),
    ) {
    }
}

/**
 * Same empty 120dp surface as the first preview.
 */
@Preview(showBackground = true, widthDp = 120, heightDp = 220)
@Composable
private fun ProductCardWidgetWhenQuickViewDisabledAndAvailablePreview() {
    Surface(
        modifier = Modifier
            .size(120.dp),
        shape = RoundedCornerShape(4.dp)
    ) {
    }
}

/**
 * Same empty 120dp surface again.
 */
@Preview(showBackground = true, widthDp = 120, heightDp = 220)
@Composable
private fun ProductCardWidgetWhenQuickViewEnabledAndAvailablePreview() {
    Surface(
        modifier = Modifier
            .size(120.dp), shape = RoundedCornerShape(4.dp)
    ) {
    }
}
