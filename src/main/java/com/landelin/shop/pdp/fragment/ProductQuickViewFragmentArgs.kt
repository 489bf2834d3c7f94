/*
 * Rebuilds the quick-view screen's navigation arguments from a Bundle. The eCode argument is
 * required: a missing key or a null value throws IllegalArgumentException. selectedSwatchColor
 * falls back to an empty string and displayAddedToCartDialog falls back to true when their keys
 * are absent.
 */
package com.landelin.shop.pdp.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProductQuickViewFragmentArgs(
    val eCode: String,
    val selectedSwatchColor: String? = "",
    val displayAddedToCartDialog: Boolean = true
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductQuickViewFragmentArgs {
            // Reads are resolved with this class's loader, so any parcelled values in the bundle
            // can be unmarshalled.
            bundle.classLoader = ProductQuickViewFragmentArgs::class.java.classLoader
            val eCode = if (bundle.containsKey("eCode")) {
                bundle.getString("eCode") ?: throw IllegalArgumentException("Argument \"eCode\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"eCode\" is missing and does not have an android:defaultValue")
            }
            val selectedSwatchColor =
                if (bundle.containsKey("selectedSwatchColor")) {
                    // A key that is present but holds null yields null here, not the empty
                    // default; the nullable property allows this.
                    bundle.getString("selectedSwatchColor")
                } else {
                    ""
                }
            val displayAddedToCartDialog =
                if (bundle.containsKey("displayAddedToCartDialog")) {
                    bundle.getBoolean("displayAddedToCartDialog")
                } else {
                    true
                }
            return ProductQuickViewFragmentArgs(eCode, selectedSwatchColor, displayAddedToCartDialog)
        }
    }
}
