/*
 * Rebuilds the color fragment's navigation arguments from a Bundle, where both preferenceId and
 * categoryId are required ints with no defaults.
 */
package com.landelin.account.authenticated.preferences.color

import android.os.Bundle
import androidx.navigation.NavArgs

data class PreferencesColorFragmentArgs(
    val preferenceId: Int, val categoryId: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PreferencesColorFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any values are read.
            bundle.setClassLoader(PreferencesColorFragmentArgs::class.java.classLoader)
            val __preferenceId: Int
            // getInt returns 0 for an absent key, so containsKey tells a missing argument apart
            // from a real 0.
            if (bundle.containsKey("preferenceId")) {
                __preferenceId = bundle.getInt("preferenceId")
            } else {
                throw IllegalArgumentException("Required argument \"preferenceId\" is missing and does not have an android:defaultValue")
            }
            val __categoryId : Int
            if (bundle.containsKey("categoryId")) {
                __categoryId = bundle.getInt("categoryId")
            } else {
                // A missing categoryId fails the same way as a missing preferenceId.
                throw IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue")
            }
            return PreferencesColorFragmentArgs(__preferenceId, __categoryId)
        }

    }
}
