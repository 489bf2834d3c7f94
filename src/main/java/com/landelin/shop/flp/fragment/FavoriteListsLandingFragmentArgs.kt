/*
 * Carries a single flag for the favorite-lists landing screen and rebuilds it from a navigation
 * argument Bundle. Equality, hashing and text form all depend on that one flag, so two instances
 * with the same value compare equal.
 */
package com.landelin.shop.flp.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

class FavoriteListsLandingFragmentArgs(
    val backButtonVisibility: Boolean = true,
) : NavArgs {
    override fun hashCode(): Int {
        return backButtonVisibility.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FavoriteListsLandingFragmentArgs) return false

        if (backButtonVisibility != other.backButtonVisibility) return false
        return true
    }

    override fun toString(): String {
        return "FavoriteListsLandingFragmentArgs(backButtonVisibility=$backButtonVisibility)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FavoriteListsLandingFragmentArgs {
            bundle.setClassLoader(FavoriteListsLandingFragmentArgs::class.java.classLoader)
            val __backButtonVisibility : Boolean
            // A missing key falls back to true, matching the constructor default, so an empty
            // Bundle yields a visible back button.
            if (bundle.containsKey("backButtonVisibility")) {
                __backButtonVisibility = bundle.getBoolean("backButtonVisibility")
            } else {
                __backButtonVisibility = true
            }
            return FavoriteListsLandingFragmentArgs(__backButtonVisibility)
        }
    }
}
