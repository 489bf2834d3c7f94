/*
 * Stateless helpers for a product detail screen that turn a product model and an optional selected
 * sku into display data: attribute lists with thumbnails, colors and sizes, price strings, styled
 * spans, an HTML description and status text. Two paths recur. Price text goes from
 * getPriceDisplay or getFormattedPriceUpper into buildPriceSpannable. Color lookups go through
 * getSkuColor, which getData, getSelectedProductColor and getProductColorAndSize build on. No
 * function keeps state, so they can be called in any order.
 */
package com.landelin.shop.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.webkit.URLUtil
import androidx.core.content.ContextCompat
import com.landelin.core.extensions.prefixDollar
import com.landelin.core.extensions.prefixWas
import com.landelin.core.extensions.toDoubleOrZero
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.pdp.model.AttributeNameAndValue
import com.landelin.repositories.pdp.model.ProductDataModel
import com.landelin.repositories.pdp.model.ProductDescAttributesModel
import com.landelin.repositories.pdp.model.ProductPrice
import com.landelin.repositories.pdp.model.ProductSkusModel
import com.landelin.repositories.pdp.model.SkuDefAttributesModel
import com.landelin.repositories.product.productmodel.PriceModel
import com.landelin.repositories.utils.ProductUtil
import com.landelin.reusuableui.utils.ReusableUiUtils
import com.landelin.shop.R
import java.util.Locale

/**
 * All functions sit in the companion object, so they are called on the class name and no instance
 * is ever needed.
 */
class ProductDetailUtil {
    companion object {
        fun areSkuAttributesEmpty(productData: ProductDataModel?): Boolean {
            // Null product or null skus gives false, but an empty sku list gives true, because
            // all() on an empty list is true.
            return productData?.skus?.all { it.skuDefAttributes.isNullOrEmpty() } ?: false
        }

        /**
         * Builds one entry per product attribute, keeping the attribute's full list alongside its
         * own split values, then sorts the entries by key.
         */
        fun getAttributesList(productData: ProductDataModel?): ArrayList<AttributeNameAndValue> {
            return ArrayList<AttributeNameAndValue>().also {
                productData?.defAttributes?.forEach { defAtt ->
                    it.add(
                        AttributeNameAndValue(
                            defAttributes = productData.defAttributes.orEmpty(),
                            skuDefAttributes = ArrayList<SkuDefAttributesModel>(),
                            sizeChart = productData.sizeChart,
                            key = defAtt.identifier,
                            name = defAtt.name,
                        ).apply {
                            // Each pipe-separated value becomes its own option; for example
                            // "Red|Blue" gives two entries. Each thumbnail comes from the first
                            // sku whose trimmed color equals that value, or "" if no sku matches.
                            if (defAtt.values.contains("|")) {
                                defAtt.values.split("|").forEach { value ->
                                    skuDefAttributes.add(
                                        SkuDefAttributesModel(
                                            name = defAtt.name,
                                            value = value,
                                            thumbnail = getData(value, productData.skus)
                                        )
                                    )
                                }
                            } else {
                                this.skuDefAttributes.add(
                                    SkuDefAttributesModel(
                                        name = defAtt.name,
                                        value = defAtt.values,
                                        thumbnail = getData(
                                            defAtt.values, productData?.skus
                                        )
                                    )
                                )
                            }


                        })
                }
                // Sorting by key makes the order independent of how the attributes arrive.
                it.sortBy { attribute -> attribute.key }
            }
        }

        fun getSkuColor(sku: ProductSkusModel?, ): String? {
            // Returns null only when the sku is null; a sku with no matching attribute gives "".
            return sku?.run { (skuDefAttributes?.find { it.isColor() }?.value ?: "").trim() }

        }

        fun getColorName(productData: ProductDataModel?, ): String {
            // Matches the attribute named exactly "Color", case-sensitive, and returns the first
            // value before any pipe, or "" when none is found.
            return productData?.defAttributes?.find { it.name.equals("Color") }?.values?.split("|")?.firstOrNull()?:""

        }

        fun getPriceDisplay(
            productData: ProductDataModel?,
            sku: ProductSkusModel?,
        ): Pair<String, String> {
            // Without a sku, both strings come from the product's price range. With a sku, they
            // come from that sku's own offer and list prices.
            return if (sku == null) {
                val price = productData?.price
                val displayPrice = if (price != null) {
                    ProductUtil.getOfferPriceText(
                        price.mapPriceIndicator,
                        PriceModel(
                            price.minList,
                            price.minOffer,
                            price.maxList,
                            price.maxOffer
                        )
                    )
                } else null
                // A null product or price gives "" for the first string. The second string is
                // still computed and is "" for a null price.
                Pair(
                    displayPrice
                        ?: "",
                    getFormattedPriceUpper(productData?.price)
                )
            } else {
                val mapPrice = ReusableUiUtils.formatDecimal(sku.skuPrices.offerPrice).prefixDollar()
                val skuPrice =
                    ReusableUiUtils.formatDecimal(sku.skuPrices.listPrice).prefixDollar().prefixWas()
                        .uppercase(Locale.getDefault())
                // A map price indicator of 1 hides the amount: the text points to the cart, and no
                // second price is shown.
                if (sku.skuPrices.mapPriceIndicator == 1) {
                    Pair("See Price in Cart", "")
                } else {
                    // The list price is shown as the uppercased "was" price only when it is above
                    // the offer price. When the two prices are equal, the second string is empty.
                    if (sku.skuPrices.listPrice.toDoubleOrZero() > sku.skuPrices.offerPrice.toDoubleOrZero()) Pair(
                        mapPrice,
                        skuPrice
                    )
                    else Pair(mapPrice, "")
                }
            }
        }

        /**
         * Joins the two price strings with a space. When the second string is empty, the plain
         * first string is returned with no spans.
         */
        fun buildPriceSpannable(
            context: Context,
            productPrice: Pair<String, String>
        ): SpannableStringBuilder {
            val spannableBuilder = SpannableStringBuilder()
            spannableBuilder.append(productPrice.first)
            if (productPrice.second.isNotEmpty()) {
                spannableBuilder.append(" ").append(productPrice.second)
                val colorSpan = ForegroundColorSpan(
                    ContextCompat.getColor(
                        context, R.color.purple_900
                    )
                )
                // The span range comes from indexOf, which finds the first place the text occurs.
                // With SPAN_EXCLUSIVE_INCLUSIVE, text later inserted at a span's end joins that
                // span.
                spannableBuilder.setSpan(
                    colorSpan,
                    spannableBuilder.indexOf(productPrice.first),
                    spannableBuilder.indexOf(productPrice.first) + productPrice.first.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                val colorSpan1 = ForegroundColorSpan(
                    ContextCompat.getColor(
                        context, R.color.black
                    )
                )
                spannableBuilder.setSpan(
                    colorSpan1,
                    spannableBuilder.indexOf(productPrice.second),
                    spannableBuilder.indexOf(productPrice.second) + productPrice.second.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            return spannableBuilder
        }

        /**
         * Appends an HTML list of the displayable attributes after the description. The list tags
         * are added even when no attribute is displayable, which leaves an empty list.
         */
        fun buildLongDescription(
                    longDescription: String,
                    productDescAttributes: List<ProductDescAttributesModel>,
                    resourceProvider: ResourceProvider
        ): String {
                    val longDescBuilder = StringBuilder(longDescription)
                    val descriptionAttrBuilder = StringBuilder()
                    descriptionAttrBuilder.append("<ul class='displayable-desc-attrs'>")
                    for (attr in productDescAttributes) {
                                if (attr.displayable) {
                                            // A value that is a valid URL becomes a link labelled
                                            // with the attribute name. Any other value is written
                                            // as "name: value".
                                            val formattedAttr = if (URLUtil.isValidUrl(attr.value)) {
                                                        // Drops the alpha channel of the ARGB color
                                                        val hex =
                                                                    runCatching {
                                                                                // For example, an ARGB int of 0xFF6A1B9A gives
                                                                                // "ff6a1b9a", which becomes "6a1b9a". If getColor
                                                                                // throws, the hex is "" and the style holds an empty
                                                                                // color.
                                                                                Integer.toHexString(resourceProvider.getColor())
                                                                    }.getOrNull().orEmpty().let {
                                                                                if (it.length > 2) it.substring(2) else it
                                                                    }
                                                        "<a href='${attr.value}' style='color:$hex;'>" +
                                                                    "${attr.name}</a>"
                                            } else {
                                                        "${attr.name}: ${attr.value}"
                                            }
                                            descriptionAttrBuilder.append("<li>$formattedAttr</li>")
                                }
                    }
                    descriptionAttrBuilder.append("</ul>")
                    longDescBuilder.append(descriptionAttrBuilder.toString())

                    return longDescBuilder.toString()
        }


        /**
         * Returns the small image URL of the first sku whose color equals path, or "" when there
         * are no skus or no match.
         */
        private fun getData(
            path: String, list: List<ProductSkusModel>?
        ): String {
            return list?.find { getSkuColor(it) == path }?.smallImageURLSized ?: ""
        }

        /**
         * Returns the value of the first displayable description attribute with the fixed
         * identifier, from the first sku that has one, or "" otherwise.
         */
        fun getCustomDescriptionValue(data: ProductDataModel?): String  {
            val identifier = "4986"
            val skusWithAttribute= data?.skus?.filter { it.descAttributes.orEmpty().any { it.identifier==identifier && it.displayable } }
            val firstSku =skusWithAttribute?.firstOrNull()
            val attribute=firstSku?.descAttributes?.find { it.identifier == identifier && it.displayable }
            return attribute?.value ?: ""
        }

        fun getVisibilityForMessage(message: String): Int {
            return if (message.isNotEmpty()) View.VISIBLE else View.GONE
        }

        /**
         * A null indicator, or an indicator of 1, gives "". Otherwise the list-price text is
         * uppercased, and a null result also becomes "".
         */
        fun getFormattedPriceUpper(price: ProductPrice?): String {
            return price?.mapPriceIndicator?.takeIf { it != 1 }
                ?.let {
                    ProductUtil.getListPriceText(
                        price.priceIndicator,
                        PriceModel(
                            price.minList,
                            price.minOffer,
                            price.maxList,
                            price.maxOffer
                        ),
                        it
                    )?.uppercase()
                } ?: ""
        }


        /**
         * A null product or an empty sku list gives true. A sku without availability info counts
         * as not enabled.
         */
        fun areAllSkusQuestionAnswerEnabled(productData: ProductDataModel?): Boolean {
            return productData?.skus.orEmpty()
                .all { it.skuAvailabilityInfo?.isQuestionAnswerEnabled == true }
        }

        /**
         * Null, unparsable, zero and negative prices all count as zero.
         */
        fun isPriceZero(price: String?) = (price?.toFloatOrNull() ?: 0f) <= 0

        fun hasCustomSetAttribute(productData: ProductDataModel?) : Boolean {

           // Both the name and the "True" value must match exactly, including case.
           return productData?.descAttributes?.find { it.name == "CUSTOM_SET" && it.value == "True" } != null
        }
            fun isRadioButtonAttributes(productData: ProductDataModel?): Boolean =
            // A custom set is chosen in the customizer (radio buttons), not by sku attributes.
            hasCustomSetAttribute(productData)

        /**
         * Uses the first sku that has a non-empty color. If no sku has one, it falls back to the
         * first value of the product's Color attribute.
         */
        fun getSelectedProductColor(productData: ProductDataModel?): String =
            productData?.skus?.firstNotNullOfOrNull { getSkuColor(it)?.takeIf { c -> c.isNotEmpty() } }
                ?: getColorName(productData)

        /**
         * When a sku is given, its color is used even if empty, since getSkuColor returns ""
         * rather than null. Size is the first attribute whose name contains "Size" in any case, or
         * null.
         */
        fun getProductColorAndSize(productData: ProductDataModel?, sku: ProductSkusModel?): Pair<String?, String?> =
            Pair(
                sku?.let { getSkuColor(it) } ?: getSelectedProductColor(productData),
                sku?.skuDefAttributes?.find { it.name.contains("Size", true) }?.value
            )

        /**
         * For example, Color "Red|Blue" and Size "S" give "Color:Red|Blue|Size:S".
         */
        fun getProductAttributes(productData: ProductDataModel?): String =
            productData?.defAttributes.orEmpty().joinToString("|") { "${it.name}:${it.values}" }

        fun isNotAvailable(productData: ProductDataModel?): Boolean = productData?.isProductOutOfStock == true

        fun isQuickViewDataMissing(productData: ProductDataModel?): Boolean =
            productData == null || productData.skus.isNullOrEmpty()

        /**
         * Same rule as areSkuAttributesEmpty, so a product with an empty sku list counts as
         * standard styled.
         */
        fun isStandardStyled(productData: ProductDataModel?): Boolean = areSkuAttributesEmpty(productData)

        fun getHtmlInfoTextDescription(
            longDescription: String,
            productDescAttributes: List<ProductDescAttributesModel>,
            resourceProvider: ResourceProvider
        ): String = buildLongDescription(longDescription, productDescAttributes, resourceProvider)

        /**
         * With neither a product nor a sku, both strings come out empty, since
         * getPriceDisplay(null, null) gives "".
         */
        fun getFormattedNameAndStyleCode(productData: ProductDataModel?, sku: ProductSkusModel?): Pair<String, String> =
            // With a product: its title and style code; with only a sku: its display price and id.
            if (productData != null) Pair(productData.title.orEmpty(), productData.id)
            else Pair(getPriceDisplay(null, sku).first, sku?.id.orEmpty())

        fun getStylizedNameOfSneaker(context: Context, nameAndStyleCode: Pair<String, String>): CharSequence {
            val builder = SpannableStringBuilder(nameAndStyleCode.first)
            // Bold covers only the name, and EXCLUSIVE_EXCLUSIVE keeps it from spreading onto text
            // appended later.
            builder.setSpan(android.text.style.StyleSpan(android.graphics.Typeface.BOLD), 0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (nameAndStyleCode.second.isNotEmpty()) {
                // The color span starts at length + 1 so that it skips the newline and covers only
                // the style code.
                val start = builder.length + 1
                builder.append("\n").append(nameAndStyleCode.second)
                builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.black)), start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return builder
        }

        /**
         * A non-blank coming-soon date wins over out-of-stock. When neither applies, the status is
         * "", which getWarning turns into GONE.
         */
        fun getStatus(productData: ProductDataModel?): String =
            productData?.availabilityInfo?.comingSoonEndDate?.takeIf { it.isNotBlank() }?.let { "Coming Soon" }
                ?: if (productData?.isProductOutOfStock == true) "Out of Stock" else ""

        fun getWarning(status: String): Int = getVisibilityForMessage(status)
    }

}
