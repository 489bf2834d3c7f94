/*
 * Holds the three arguments of the multi-product details screen and rebuilds them from a Bundle.
 * Any missing key, or a null value for either string, throws IllegalArgumentException instead of
 * falling back to a default.
 */
package com.landelin.shop.pdp.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

public data class MultiProductDetailsFragmentArgs(
    public val setPage: Int,
    public val eCode: String,
    public val color: String,
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): MultiProductDetailsFragmentArgs {
            // Sets the class loader before any read, so any values the bundle unparcels are
            // resolved with this class's loader.
            bundle.classLoader = MultiProductDetailsFragmentArgs::class.java.classLoader
            // This check is needed because getInt returns 0 for an absent key, so a missing
            // setPage would otherwise look the same as a real page 0.
            if (!bundle.containsKey("setPage")) {
                throw IllegalArgumentException("Required argument \"setPage\" is missing and does not have an android:defaultValue")
            }
            val setPage = bundle.getInt("setPage")
            if (!bundle.containsKey("eCode")) {
                throw IllegalArgumentException("Required argument \"eCode\" is missing and does not have an android:defaultValue")
            }
            // Because containsKey already passed, a null here means the key was stored with an
            // explicit null value, which is reported as a separate error.
            val eCode = bundle.getString("eCode") ?: throw IllegalArgumentException("Argument \"eCode\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("color")) {
                throw IllegalArgumentException("Required argument \"color\" is missing and does not have an android:defaultValue")
            }
            val color = bundle.getString("color") ?: throw IllegalArgumentException("Argument \"color\" is marked as non-null but was passed a null value.")
            return MultiProductDetailsFragmentArgs(
                setPage = setPage,
                eCode = eCode,
                color = color,
            )
        }
    }
}
