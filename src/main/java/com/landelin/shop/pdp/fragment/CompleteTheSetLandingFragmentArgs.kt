/*
 * Holds the single required setPage navigation argument for the landing sheet, parsed from a
 * Bundle.
 */
package com.landelin.shop.pdp.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class CompleteTheSetLandingFragmentArgs(
    val setPage: Int,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CompleteTheSetLandingFragmentArgs {
            bundle.classLoader = CompleteTheSetLandingFragmentArgs::class.java.classLoader
            val __setPage : Int
            // containsKey is checked first because getInt yields 0 for a missing key, which would
            // look like a valid page.
            if (bundle.containsKey("setPage")) {
                __setPage = bundle.getInt("setPage")
            } else {
                throw IllegalArgumentException("Required argument \"setPage\" is missing and does not have an android:defaultValue")
            }
            return CompleteTheSetLandingFragmentArgs(  __setPage)
        }
    }
}
