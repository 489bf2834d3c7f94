/*
 * Holds the checkout screen's navigation arguments and rebuilds them from a Bundle, using the
 * defaults for any key that is absent.
 */
package com.landelin.cart.checkout.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class CheckoutFragmentArgs(
    val totalAmount: String = "", val cartCount: Int = 0
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        fun fromBundle(bundle: Bundle): CheckoutFragmentArgs {
            bundle.classLoader = CheckoutFragmentArgs::class.java.classLoader
            // If totalAmount is present but holds null, this throws IllegalArgumentException,
            // while a missing key gives the empty default, so the two cases behave differently.
            val __totalAmount: String = if (bundle.containsKey("totalAmount")) {
                bundle.getString("totalAmount")
                    ?: throw IllegalArgumentException("Argument \"totalAmount\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            // A missing cartCount gives 0.
            val __cartCount: Int = if (bundle.containsKey("cartCount")) {
                bundle.getInt("cartCount")
            } else {
                0
            }
            return CheckoutFragmentArgs(__totalAmount, __cartCount)
        }
    }
}
