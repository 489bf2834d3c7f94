/*
 * Holds the navigation arguments for the size chart screen, which consist of the required size
 * chart URL string read from a Bundle.
 */
package com.landelin.shop.pdp.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

internal data class SizeChartFragmentArgs(val sizeChart: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SizeChartFragmentArgs {
            bundle.setClassLoader(SizeChartFragmentArgs::class.java.classLoader)
            // A missing key and a key mapped to null both throw IllegalArgumentException, so every
            // instance built here has a non-null sizeChart.
            if (bundle.containsKey("sizeChart").not()) throw IllegalArgumentException(
                "Required argument \"sizeChart\" is missing and does not have an android:defaultValue"
            )
            return SizeChartFragmentArgs((bundle.getString("sizeChart") ?: throw IllegalArgumentException(
                "Argument \"sizeChart\" is marked as non-null but was passed a null value."
            )))
        }
    }
}
