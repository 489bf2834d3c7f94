/*
 * Carries the product name, eCode, optional product URL and image URL between destinations as
 * Bundle strings. toBundle writes each value under its property name and fromBundle reads the same
 * keys back, so a key renamed in one must be renamed in the other.
 */
package com.landelin.shop.reviews.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the reviews destination, as the product page sends them. */
data class ProductReviewFragmentArgs(
    val productName: String,
    val eCode: String,
    val productUrl: String?,
    val productImageUrl: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("productName", this.productName)
        result.putString("eCode", this.eCode)
        result.putString("productUrl", this.productUrl)
        result.putString("productImageUrl", this.productImageUrl)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductReviewFragmentArgs {
            bundle.classLoader = ProductReviewFragmentArgs::class.java.classLoader
            // A missing productName, eCode or productImageUrl throws IllegalArgumentException
            // naming the key. productUrl is optional and stays null when absent.
            fun required(key: String): String = requireNotNull(bundle.getString(key)) {
                "Argument \"$key\" is missing and does not have an android:defaultValue"
            }
            return ProductReviewFragmentArgs(
                required("productName"), required("eCode"), bundle.getString("productUrl"), required("productImageUrl")
            )
        }
    }
}
