/*
 * Navigation arguments for the promo bottom sheet, carrying one total-amount string that defaults
 * to empty; fromBundle rebuilds them from a Bundle.
 */
package com.landelin.cart.checkout.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class PromoBottomSheetFragmentArgs(
    val totalAmount: String = ""
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PromoBottomSheetFragmentArgs {
            bundle.setClassLoader(PromoBottomSheetFragmentArgs::class.java.classLoader)
            val __totalAmount : String
            // A missing key gives the default "", but a key that is present with a null value
            // throws IllegalArgumentException.
            if (bundle.containsKey("totalAmount")) {
                __totalAmount = bundle.getString("totalAmount") ?:
                        throw IllegalArgumentException("Argument \"totalAmount\" is marked as non-null but was passed a null value.")
            } else {
                __totalAmount = ""
            }
            return PromoBottomSheetFragmentArgs(__totalAmount)
        }
    }
}
