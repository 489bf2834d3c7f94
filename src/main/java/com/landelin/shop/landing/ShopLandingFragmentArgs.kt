/*
 * Holds the shop landing screen's single navigation argument and rebuilds it from a Bundle.
 */
package com.landelin.shop.landing

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavArgs

@StabilityInferred(parameters = 0)
data class ShopLandingFragmentArgs(
    val showDiscoverTab: Boolean = false,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShopLandingFragmentArgs {
            bundle.setClassLoader(ShopLandingFragmentArgs::class.java.classLoader)
            val __showDiscoverTab: Boolean
            // A missing key yields false, the same as the constructor default: an empty Bundle
            // gives showDiscoverTab = false.
            if (bundle.containsKey("showDiscoverTab")) {
                __showDiscoverTab = bundle.getBoolean("showDiscoverTab")
            } else {
                __showDiscoverTab = false
            }
            return ShopLandingFragmentArgs(__showDiscoverTab)
        }
    }
}
