/*
 * Renders one product as a clickable card with an image, a title, an optional color count, an
 * offer price and a list price, and hands the tapped product back to the caller.
 * ProductSummaryCard builds its whole layout inside AppTheme and PrimaryCard. countColors reads
 * the color count from the product's defAttributes. ProductUtil turns a PriceModel, built from the
 * product's price fields, into the two price strings. A Pixel 5 preview renders the card with
 * sample data.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.landelin.repositories.pdp.model.ProductDataModel
import com.landelin.repositories.pdp.model.ProductDefAttributesModel
import com.landelin.repositories.pdp.model.ProductImageModel
import com.landelin.repositories.pdp.model.ProductPrice
import com.landelin.repositories.product.productmodel.PriceModel
import com.landelin.repositories.utils.ProductUtil
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.composables.theme.AppTheme
import com.landelin.reusuableui.model.PrimaryCardData

/**
 * Stateless: every value shown is read from product on each composition. onClick receives the same
 * product instance that was passed in.
 */
@Composable
fun ProductSummaryCard(
    product: ProductDataModel, onClick: (ProductDataModel) -> Unit
) {
    AppTheme {
        // Modifier order matters here. The 16dp padding comes first, so that margin lies outside
        // the shadow, clip and click area. clickable follows clip, so taps and the ripple stay
        // within the rounded 8dp shape.
        PrimaryCard(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .shadow(
                    elevation = 1.dp,
                )
                .clip(RoundedCornerShape(8.dp))
                .clickable(
                    onClick = {
                        onClick(product)
                    }
                ),
            data = PrimaryCardData(
                backgroundColor = R.color.colorSurface
            )
        ) {
            // spacedBy places AppTheme.spacing between every pair of children, and the Spacer
            // counts as one of them.
            Row(
                modifier = Modifier.padding(8.dp),
                horizontalArrangement = Arrangement.spacedBy(
                    AppTheme.spacing
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // A null or empty skus list falls back to an empty model. Otherwise the first
                // sku's image is used.
                AsyncImage(
                    model = product.skus?.firstOrNull()?.smallImageURLSized ?: "",
                    contentDescription = stringResource(id = R.string.image_content_desc),
                    modifier = Modifier
                        .width(92.dp)
                        .height(92.dp)
                        .clip(RoundedCornerShape(8.dp))
                )
                // A height on a Row child adds no horizontal space, so the gap beside the image
                // comes from spacedBy.
                Spacer(modifier = Modifier.height(8.dp))
                Column {
                    Text(
                        text = product.title ?: "",
                        color = colorResource(
                            id = R.color.colorTextPrimary
                        ),
                        style = appFonts.subTitle2,
                        maxLines = integerResource(id = R.integer.one),
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis
                    )
                    // countColors runs twice, once here and once for the text. The line only
                    // appears when at least one color is counted, so a product with no Color
                    // attribute shows no color line.
                    if (product.defAttributes.countColors() > 0) {
                        // For example, values "Red|Blue" produce "2 " followed by the localized
                        // colors string.
                        Text(
                            text = "${product.defAttributes.countColors()} ${LocalContext.current.getString(
                                R.string.colors
                            )}",
                            style = appFonts.subTitle3, maxLines = integerResource(
                                id = R.integer.two
                            ),
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                    // A null price makes every PriceModel field null. If getOfferPriceText returns
                    // null, the Elvis fallback shows an empty line instead of failing. The offer
                    // text uses mapPriceIndicator.
                    Text(
                        text = ProductUtil.getOfferPriceText(
                            product.price?.mapPriceIndicator, PriceModel(
                                minListPrice = product.price?.minList,
                                minOfferPrice = product.price?.minOffer,
                                maxListPrice = product.price?.maxList,
                                maxOfferPrice = product.price?.maxOffer
                            )
                        ) ?: "", color = colorResource(
                            id = R.color.colorTextPrimary
                        ), style = appFonts.title1, maxLines = integerResource(
                            id = R.integer.two
                        ),
                        textAlign = TextAlign.Start
                    )
                    // This builds the same PriceModel again. The list text is driven by
                    // priceIndicator and also receives mapPriceIndicator. Unlike the other texts,
                    // it is centered.
                    Text(
                        text = ProductUtil.getListPriceText(
                            product.price?.priceIndicator, PriceModel(
                                minListPrice = product.price?.minList,
                                minOfferPrice = product.price?.minOffer,
                                maxListPrice = product.price?.maxList,
                                maxOfferPrice = product.price?.maxOffer
                            ), product.price?.mapPriceIndicator
                        ) ?: "",

                        color = colorResource(
                            id = R.color.colorTextSecondary
                        ), style = appFonts.subTitle2, maxLines = integerResource(
                            id = R.integer.two
                        ),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }

}

/** Counts the "|"-separated values of the first attribute when it is the "Color" attribute. */
@Composable
fun List<ProductDefAttributesModel>?.countColors(): Int {
    // The null or empty check comes first, so the this[0] access below cannot go out of range.
    return when (this.isNullOrEmpty()) {
        true -> 0
        else -> {
            // Only the first attribute is examined, so a "Color" attribute at any other index
            // yields 0. The name match is case-sensitive.
            if (this.firstOrNull()?.name == "Color") {
                // "Red|Blue|Green" splits into 3 values. An empty values string still splits into
                // one empty element, so it counts as 1.
                this[0].values.split("|").toTypedArray().size
            } else {
                0
            }
        }
    }
}

/**
 * showSystemUi draws the card inside device chrome, and showBackground gives it a plain backdrop.
 */
@Preview(showBackground = true, showSystemUi = true, device = Devices.PIXEL_5)
@Composable
fun PreviewProductSummaryCard() {
    // The arguments are positional and follow ProductDataModel's constructor order. The click
    // handler is a no-op, so tapping in the preview does nothing.
    ProductSummaryCard(
        ProductDataModel(
            "impressionTracker",
            null,
            "Carhartt Men's Flag Graphic Tee Shirt",
            null,
            ProductPrice("160.99", "159.99", "160.99", "159.99", 1, 1),
            null,
            "",
            null,
            true,
            ProductImageModel(path = null),
            null,
            null,
            false
        ), {}
    )
}
