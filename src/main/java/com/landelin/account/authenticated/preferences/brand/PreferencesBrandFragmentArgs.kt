/*
 * Rebuilds the screen's two required integer navigation arguments from a Bundle and fails if
 * either key is absent.
 */
package com.landelin.account.authenticated.preferences.brand

import android.os.Bundle
import androidx.navigation.NavArgs

data class PreferencesBrandFragmentArgs(
    val preferenceId: Int,
    val categoryId: Int,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PreferencesBrandFragmentArgs {
            // The class loader is set before any values are read from the bundle.
            bundle.setClassLoader(PreferencesBrandFragmentArgs::class.java.classLoader)
            val __preferenceId : Int
            // containsKey is checked because getInt returns 0 for a missing key, so a missing id
            // would look the same as an id of 0.
            if (bundle.containsKey("preferenceId")) {
                __preferenceId = bundle.getInt("preferenceId")
            } else {
                // A missing argument throws instead of falling back to a default.
                throw IllegalArgumentException(
                    "Required argument \"preferenceId\" is missing and does not have an android:defaultValue",
                )
            }
            val __categoryId : Int
            if (bundle.containsKey("categoryId")) {
                __categoryId = bundle.getInt("categoryId")
            } else {
                throw IllegalArgumentException(
                    "Required argument \"categoryId\" is missing and does not have an android:defaultValue",
                )
            }
            return PreferencesBrandFragmentArgs(__preferenceId, __categoryId)
        }
    }
}
