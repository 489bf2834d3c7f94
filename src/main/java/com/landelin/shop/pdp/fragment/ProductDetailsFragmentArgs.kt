/*
 * Holds the navigation arguments for the product details screen and rebuilds them from a Bundle.
 * fromBundle reads each key in turn. It fails when eCode is absent or null, fills defaults for the
 * optional keys, then passes the values to the constructor. Equality comes from the generated
 * data-class equals, while hashCode and toString are written by hand in navigation-argument order.
 */
package com.landelin.shop.pdp.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProductDetailsFragmentArgs(
    val eCode: String,
    val selectedSwatchColor: String?,
    val selectedSku: String?,
    val recommendedProductId: String?,
    val isRecommendedProduct: Boolean
) : NavArgs {
    // Hash and string order follow the navigation arguments, not the constructor.
    override fun hashCode(): Int {
        // Null fields hash as 0. It covers the same five properties the generated equals compares,
        // so equal args still hash equally.
        var result = eCode.hashCode()
        result = 31 * result + (selectedSwatchColor?.hashCode() ?: 0)
        result = 31 * result + (if (isRecommendedProduct) 1 else 0)
        result = 31 * result + (selectedSku?.hashCode() ?: 0)
        result = 31 * result + (recommendedProductId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ProductDetailsFragmentArgs(eCode=" + eCode +
            ", selectedSwatchColor=" + selectedSwatchColor +
            ", isRecommendedProduct=" + isRecommendedProduct +
            ", selectedSku=" + selectedSku +
            ", recommendedProductId=" + recommendedProductId + ")"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): com.landelin.shop.pdp.fragment.ProductDetailsFragmentArgs {
            @Suppress("SENSELESS_COMPARISON", "LongMethod")
            bundle.classLoader = com.landelin.shop.pdp.fragment.ProductDetailsFragmentArgs::class.java.classLoader
            val __eCode: String?
            if (bundle.containsKey("eCode")) {
                __eCode = bundle.getString("eCode")
                if (__eCode == null) {
                    throw IllegalArgumentException("Argument \"eCode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"eCode\" is missing and does not have an android:defaultValue")
            }
            val __selectedSwatchColor: String?
            __selectedSwatchColor =
                if (bundle.containsKey("selectedSwatchColor")) {
                    bundle.getString("selectedSwatchColor")
                } else {
                    ""
                }
            val __isRecommendedProduct: Boolean
            __isRecommendedProduct =
                if (bundle.containsKey("isRecommendedProduct")) {
                    bundle.getBoolean("isRecommendedProduct")
                } else {
                    false
                }
            val __selectedSku: String?
            __selectedSku =
                if (bundle.containsKey("selectedSku")) {
                    bundle.getString("selectedSku")
                } else {
                    ""
                }
            val __recommendedProductId: String?
            __recommendedProductId =
                if (bundle.containsKey("recommendedProductId")) {
                    bundle.getString("recommendedProductId")
                } else {
                    null
                }
            // Values are read in navigation order but passed in constructor order, so
            // isRecommendedProduct goes last; the three nullable strings are positional and
            // swapping them would still compile.
            return com.landelin.shop.pdp.fragment.ProductDetailsFragmentArgs(
                __eCode,
                __selectedSwatchColor,
                __selectedSku,
                __recommendedProductId,
                __isRecommendedProduct,
            )
        }
    }
}
