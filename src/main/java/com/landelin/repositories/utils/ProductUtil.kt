/*
 * Turns product data into display values: badge drawables, color hex codes, price text and
 * promotion messages. Only applyPromotions changes state, by writing onto the cards it is given.
 * The price helpers share formatPrice, and their indicator codes choose among one price, a range,
 * a cart notice and an empty string.
 */
package com.landelin.repositories.utils

import android.text.TextUtils
import com.landelin.repositories.R
import com.landelin.core.extensions.prefixDollar
import com.landelin.core.extensions.prefixWas
import com.landelin.core.extensions.toDoubleOrZero
import com.landelin.repositories.product.productmodel.CardModel
import com.landelin.repositories.product.productmodel.PriceModel
import com.landelin.repositories.product.productmodel.ProductCardModel
import com.landelin.repositories.product.productmodel.PromotionsResponse

class ProductUtil {
    companion object {

        // Define the map with color names and hex values
        val colorHexMap = mapOf(
            "black" to "#000000",
            "crimson" to "#ed143d",
            "orange" to "#ffa500",
            "green" to "#008000",
            "blue" to "#0000ff",
            "purple" to "#800080",
            "pink" to "#ffc0cb",
            "red" to "#ff0000",
            "yellow" to "#ffff00",
        )

        /**
         * The product-name checks come first, ignore case and override any badge; badge matching
         * is exact and case-sensitive, so a null or unknown badge gives null.
         */
        fun getBadgeResourceId(badge: String?, productName: String?): Int? {
            return when {
                productName?.contains("Nike APE Exclusive", ignoreCase = true) == true -> R.drawable.ic_badge_nike_ape_exclusive
                productName?.contains("Gold APE Exclusive", ignoreCase = true) == true -> R.drawable.ic_badge_gold_ape_exclusive
                else -> when (badge) {
                    "TopSeller" -> R.drawable.ic_badge_top_seller
                    "CloseOut Bat" -> R.drawable.ic_badge_close_out_bat
                    "Build Your Set" -> R.drawable.ic_badge_build_your_set
                    "CustomizeIt" -> R.drawable.ic_badge_customize_it
                    "GGExclusive" -> R.drawable.ic_badge_gg_exclusive
                    "DicksExclusive" -> R.drawable.ic_badge_store_exclusive
                    "NewArrivals" -> R.drawable.ic_badge_new_arrivals
                    "Extended Sizes" -> R.drawable.ic_badge_extended_sizes
                    "Sponsored" -> R.drawable.ic_badge_sponsored
                    "ProPick" -> R.drawable.ic_badge_pro_pick
                    "PersonalizedItem" -> R.drawable.ic_badge_personalized_item
                    "Used" -> R.drawable.ic_badge_used
                    else -> null
                }
            }
        }

        fun formatPriceRange(productPrice: String): String {
            // Replaces each " - " with " to ", so "19.99 - 29.99" becomes "19.99 to 29.99"; text
            // without that separator comes back unchanged.
            return TextUtils.join(" to ", productPrice.split(" - "))
        }

        fun getColorHex(color: String): String {
            // The input is lowercased to match the map's keys, so "Crimson" gives "#ed143d"; any
            // other color falls back to "#ffffff".
            return colorHexMap[color.lowercase()] ?: "#ffffff"
        }

        fun String?.formatPrice(): String {
            // A null receiver is treated as an empty string before parsing, and the result always
            // has two decimals, e.g. "19.5" becomes "19.50".
            return "%.2f".format(this.orEmpty().toDoubleOrZero())
        }

        fun applyPromotions(response: PromotionsResponse?, baseProductList: ArrayList<CardModel>) {
            baseProductList.forEach {
                if (it is ProductCardModel) {
                    val promoDetails =
                        response?.data?.promoDetailsMap?.get("${it.catEntryId}")
                    // This assignment also runs when the response is null or has no entry for the
                    // card, which leaves a null message and overwrites any earlier one.
                    it.promotionMessage = promoDetails?.promoDesc
                }
            }
        }

        fun getOfferPriceText(
            indicatorCode: Int?,
            priceModel: PriceModel?,
        ): String? {
            // The checks run in order, and an unparsable min price counts as 0.0, so with a
            // threshold of 50.0 and "39.99" the cart notice is shown.
            return when {
                indicatorCode == 1 -> "See Price in Cart"
                (priceModel?.minThreshold ?: 0.0) > 0.0 && (priceModel?.minOfferPrice?.toDoubleOrNull()
                    ?: 0.0) < (priceModel?.minThreshold ?: 0.0) -> "See Price in Cart"
                // If both prices are null they compare equal, and the result is null.
                priceModel?.minOfferPrice == priceModel?.maxOfferPrice -> priceModel?.minOfferPrice?.formatPrice()
                    ?.prefixDollar()

                else -> priceModel?.minOfferPrice?.formatPrice()
                    ?.prefixDollar() + " - " + priceModel?.maxOfferPrice?.formatPrice()
                    ?.prefixDollar()
            }
        }

        fun getListPriceText(
            offerIndicatorCode: Int?,
            priceModel: PriceModel?,
            listIndicatorCode: Int?,
        ): String? {
            return when {
                // List price text shows only when the offer indicator is 0 or the list indicator
                // is 1; in every other case it is an empty string, not null.
                offerIndicatorCode == 0 || listIndicatorCode == 1 -> {
                    // For a range, prefixWas is applied once, to the whole "min - max" text.
                    if (priceModel?.minListPrice == priceModel?.maxListPrice) {
                        priceModel?.minListPrice?.formatPrice()?.prefixDollar()?.prefixWas()
                    } else {
                        (priceModel?.minListPrice?.formatPrice()
                            ?.prefixDollar() + " - " + priceModel?.maxListPrice?.formatPrice()
                            ?.prefixDollar()).prefixWas()
                    }
                }

                else -> ""
            }
        }
    }
}
