/*
 * Holds the product customizer destination's two required string arguments and turns them to and
 * from a Bundle under the keys "product_name" and "url". fromBundle throws if either key is
 * missing, so both must always be supplied.
 */
package com.landelin.shop.pdp.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the product customizer destination: the product's name and the customizer page. */
data class ProductCustomizerFragmentArgs(
    val productName: String,
    val url: String
) : NavArgs {
    /**
     * Uses the same keys that fromBundle reads, so a round trip gives back equal arguments.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("product_name", this.productName)
        result.putString("url", this.url)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductCustomizerFragmentArgs {
            // The bundle gets this class's loader before any value is read.
            bundle.classLoader = ProductCustomizerFragmentArgs::class.java.classLoader
            // A missing or null value throws IllegalArgumentException with this message instead of
            // building partial arguments.
            val productName = requireNotNull(bundle.getString("product_name")) {
                "Argument \"product_name\" is missing and does not have an android:defaultValue"
            }
            val url = requireNotNull(bundle.getString("url")) {
                "Argument \"url\" is missing and does not have an android:defaultValue"
            }
            return ProductCustomizerFragmentArgs(productName, url)
        }
    }
}
