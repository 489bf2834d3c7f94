/*
 * Previews SkuProductCard with a short product name and two attributes, as a compact case next to
 * the four-attribute preview.
 */
package com.landelin.shop.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.landelin.repositories.pdp.model.SkuDefAttributesModel
import com.landelin.repositories.product.model.SkuProductCardModel
import com.landelin.shop.R

// Preview with two attributes
@Preview(showBackground = true)
@Composable
fun SkuProductCardPreview_TwoAttrs() {
    // Except for the attribute list and the product name, every argument matches the
    // four-attribute preview. Differences between the two rendered cards therefore come only from
    // those two fields.
    val skuProductModelWithTwoAttrs = SkuProductCardModel(
            "123456",
            listOf(
                    SkuDefAttributesModel("Color", "Dark Heather Gray", ""),
                    SkuDefAttributesModel("Size", "XXL", "")
            ),
            "Nike Men's Dri-FIT Vapor Golf Polo",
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
    SkuProductCard(skuProductModelWithTwoAttrs)
}
