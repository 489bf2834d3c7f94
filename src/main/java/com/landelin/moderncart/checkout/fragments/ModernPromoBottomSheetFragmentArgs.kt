/*
 * Carries the totalAmount navigation argument for the promo bottom sheet and rebuilds it from a
 * Bundle.
 */
package com.landelin.moderncart.checkout.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class ModernPromoBottomSheetFragmentArgs(
    val totalAmount: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ModernPromoBottomSheetFragmentArgs {
            bundle.classLoader = ModernPromoBottomSheetFragmentArgs::class.java.classLoader
            val __totalAmount : String
            // A missing key yields an empty string, while a key that is present with a null value
            // throws IllegalArgumentException.
            if (bundle.containsKey("totalAmount")) {
                __totalAmount = bundle.getString("totalAmount") ?: throw IllegalArgumentException("Argument \"totalAmount\" is marked as non-null but was passed a null value.")
            } else {
                __totalAmount = ""
            }
            return ModernPromoBottomSheetFragmentArgs(__totalAmount
            )
        }
    }
}
