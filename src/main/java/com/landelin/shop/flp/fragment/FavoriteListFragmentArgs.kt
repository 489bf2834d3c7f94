/*
 * Rebuilds the favorite list fragment's navigation arguments from a Bundle, reading its one
 * boolean flag and using true when the flag is absent.
 */
package com.landelin.shop.flp.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class FavoriteListFragmentArgs(
    val backButtonVisibility: Boolean = true
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FavoriteListFragmentArgs {
            bundle.setClassLoader(FavoriteListFragmentArgs::class.java.classLoader)
            val __backButtonVisibility : Boolean
            // The key check is needed because getBoolean returns false for a missing key, while
            // the declared default is true.
            if (bundle.containsKey("backButtonVisibility")) {
                __backButtonVisibility = bundle.getBoolean("backButtonVisibility")
            } else {
                __backButtonVisibility = true
            }
            return FavoriteListFragmentArgs(__backButtonVisibility)
        }
    }
}
