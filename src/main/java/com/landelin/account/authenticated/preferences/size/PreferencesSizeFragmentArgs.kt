/*
 * Holds the single required integer preferenceId for the size screen and rebuilds it from a
 * navigation argument Bundle.
 */
package com.landelin.account.authenticated.preferences.size

import android.os.Bundle
import androidx.navigation.NavArgs

data class PreferencesSizeFragmentArgs(
    val preferenceId: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PreferencesSizeFragmentArgs {
            bundle.setClassLoader(PreferencesSizeFragmentArgs::class.java.classLoader)
            val __preferenceId : Int
            // A missing key throws instead of going through getInt, which would return 0 and hide
            // the absent argument.
            if (bundle.containsKey("preferenceId")) {
                __preferenceId = bundle.getInt("preferenceId")
            } else {
                throw IllegalArgumentException("Required argument \"preferenceId\" is missing and does not have an android:defaultValue")
            }
            return PreferencesSizeFragmentArgs(__preferenceId)
        }
    }
}
