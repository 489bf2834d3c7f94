/*
 * Builds a fixed SkuProductCardModel in place and passes it to SkuProductCard, so the IDE can
 * render the card without loading any data.
 */
package com.landelin.shop.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.landelin.repositories.pdp.model.SkuDefAttributesModel
import com.landelin.repositories.product.model.SkuProductCardModel
import com.landelin.shop.R

// Preview with four attributes and a name long enough to wrap over several lines
@Preview(showBackground = true)
@Composable
fun SkuProductCardPreview_FourAttrs() {
    // Most arguments are positional and many are Strings, so if the constructor's parameter order
    // changes, values could shift without a compile error. The same part number string is passed
    // both positionally and as partNumber.
    val skuProductModelWithFourAttrs = SkuProductCardModel(
            "123456",
            listOf(
                    SkuDefAttributesModel("Color", "Dark Heather Gray", ""),
                    SkuDefAttributesModel("Size", "XXL", ""),
                    SkuDefAttributesModel(
                            "Something Else",
                            "Some Value that is really long and makes the thing go to the next line",
                            ""
                    ),
                    SkuDefAttributesModel("Something you cannot see", "wow", "")
            ),
            "Nike Men's Dri-FIT Vapor Golf Polo really long string that makes the text try to go to the next line and then even more text to try to get it to go to the third line",
            "50.00",
            "60",
            "",
            "+20",
            arrayListOf(),
            "79377NMEE",
            R.drawable.product_badge_sample,
            "",
            false,
            "5837766",
            hashMapOf(),
            "PART9090202002",
            partNumber = "PART9090202002",
            hideReviews = false
    )
    // The model is not wrapped in remember, so it is rebuilt on every recomposition.
    SkuProductCard(skuProductModelWithFourAttrs)
}
