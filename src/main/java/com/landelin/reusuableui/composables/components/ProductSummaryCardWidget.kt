/*
 * Renders a tappable product summary card: a themed, shadowed, rounded card with a thumbnail on
 * the left and a column on the right. The column holds the title, an optional color count, a
 * formatted price and a formatted sale price. ProductSummaryCard takes every value from one
 * ProductDataModel and uses an empty string wherever a field is null. It hands that same model
 * back through onClick when the card is tapped. countColorOptions supplies the color count, and
 * the preview function renders the card with sample data.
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.landelin.repositories.pdp.model.ProductDataModel
import com.landelin.repositories.pdp.model.ProductDefAttributesModel
import com.landelin.repositories.pdp.model.ProductImageModel
import com.landelin.repositories.pdp.model.ProductPrice
import com.landelin.repositories.product.model.PriceModel
import com.landelin.repositories.utils.ProductUtil
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.composables.theme.AppTheme
import com.landelin.reusuableui.composables.theme.AppThemeContent
import com.landelin.reusuableui.model.PrimaryCardData

@Composable
fun ProductSummaryCard(product: ProductDataModel, modifier: Modifier = Modifier, onClick: (ProductDataModel) -> Unit) {

    AppThemeContent {
        // Modifier order matters here. Padding comes first, so the 16dp margin sits outside the
        // shadow. The shadow and clip then shape the card, and clickable comes last so its tap
        // feedback is drawn inside the rounded clip.
        PrimaryCard(
            modifier = modifier
                .padding(16.dp)
                .fillMaxWidth(1f)
                .shadow(elevation = 1.dp)
                .clip(RoundedCornerShape(8.dp))
                .clickable { onClick(product) },
            primaryCardData = PrimaryCardData(containerColorResId = R.color.primary_card_bg_color)
        ) {
            // spacedBy(AppTheme.itemSpacing) puts that gap between every pair of children in this
            // Row, not only between the image and the column.
            Row(
                Modifier
                    .padding(8.dp),
                horizontalArrangement = Arrangement.spacedBy(AppTheme.itemSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Uses the first SKU's thumbnail. When skus is null or empty, or that SKU has no
                // thumbnail URL, the model becomes an empty string.
                AsyncImage(
                    model = product.skus?.firstOrNull()?.thumbnailUrl ?: "",
                    contentDescription = stringResource(id = R.string.product_image),
                    modifier =
                    Modifier
                        .width(92.dp)
                        .height(92.dp)
                        .clip(
                            RoundedCornerShape(8.dp)
                        )
                )
                // This spacer has zero width, so it adds no width of its own. Because it is still
                // a Row child, spacedBy puts a gap on each side of it, which leaves the image and
                // the column two itemSpacing gaps apart.
                Spacer(modifier = Modifier.height(8.dp))
                Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
                    // The title is limited to the line count in the "one" integer resource and
                    // ends in an ellipsis when it overflows.
                    Text(
                        text = product.title ?: "",
                        color = colorResource(R.color.product_name_text_color),
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = integerResource(id = R.integer.one),
                        style = appFonts.title2
                    )
                    // The count is computed twice, once for this check and once for the text. For
                    // example, a first attribute named "Color" with values "Red|Blue|Green" shows
                    // "3" followed by the colors string. The line is skipped only when the count
                    // is 0.
                    if (countColorOptions(defAttributes = product.defAttributes ?: emptyList()) > 0) {
                        Text(
                            text = "${countColorOptions(defAttributes = product.defAttributes ?: emptyList())} ${LocalContext.current.getString(R.string.colors)}",
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = integerResource(id = R.integer.pdp_content_max_lines),
                            style = appFonts.subTitle2
                        )
                    }
                    // A null price leaves all four PriceModel arguments null. They are passed by
                    // position in this order, and a null result from getFormattedPrice is shown as
                    // an empty string.
                    Text(
                        text = ProductUtil.getFormattedPrice(
                            product.price?.priceType,
                            priceData = PriceModel(
                                product.price?.maxListPrice,
                                product.price?.salePrice,
                                product.price?.maxSalePrice,
                                product.price?.listPrice
                            )
                        ) ?: "",
                        color = colorResource(R.color.product_name_text_color),
                        textAlign = TextAlign.Start,
                        maxLines = integerResource(id = R.integer.pdp_content_max_lines),
                        style = appFonts.title2
                    )
                    // This call builds the same PriceModel as the price line but also passes
                    // salePriceType and priceType. A null result is shown as an empty string.
                    Text(
                        text = ProductUtil.getFormattedSalePrice(
                            product.price?.salePriceType,
                            priceData = PriceModel(
                                product.price?.maxListPrice,
                                product.price?.salePrice,
                                product.price?.maxSalePrice,
                                product.price?.listPrice
                            ),
                            product.price?.priceType
                        ) ?: "",
                        color = colorResource(R.color.sale_price_color),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = integerResource(id = R.integer.pdp_content_max_lines),
                        style = appFonts.title2
                    )
                }

            }
        }
    }
}

// Number of values in the first attribute when it is the "Color" attribute.
@Composable
private fun countColorOptions(defAttributes: List<ProductDefAttributesModel>): Int {
    // Starting from an empty array makes the function return 0 whenever the first attribute is not
    // "Color".
    var color = arrayOf<String>()
    // The name match is case-sensitive, and a null name fails it.
    if (defAttributes.isNotEmpty() && defAttributes.firstOrNull()?.name.equals("Color")) {
        // Splitting never returns an empty array: an empty values string gives one element, so a
        // "Color" attribute always counts at least 1.
        color = defAttributes[0].values.split("|").toTypedArray()
    }
    return color.size
}

@Preview(name = "ProductDetailFirmwareLayout", showBackground = true,)
@Composable
fun PreviewProductSummaryCard() {
    // The sample model mixes named and positional arguments. The positional nulls, booleans and
    // empty string must stay in the constructor's parameter order.
    ProductSummaryCard(product = ProductDataModel(
        impressionTracker = "impressionTracker",
        null,
        title = "Carhartt Men's Flag Graphic Tee Shirt",
        null,
        price = ProductPrice(
            "160.99",
            "159.99", "160.99", "159.99", 1, 1),
        null,
        "",
        null,
        true,
        image = ProductImageModel(alt = "Product Image"),
        null,
        null,
        false,
        null,
        null
    ),
        onClick = {}
    )
}
