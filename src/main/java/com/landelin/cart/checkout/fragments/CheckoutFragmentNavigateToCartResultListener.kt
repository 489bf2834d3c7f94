/*
 * Fragment result listener. When the bundle's "Navigate to Cart" flag is true it pops checkout off
 * the back stack. The result name is ignored, and a missing key reads as false.
 */
package com.landelin.cart.checkout.fragments

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment

internal class CheckoutFragmentNavigateToCartResultListener(private val fragment: CheckoutFragment) : (String, Bundle) -> Unit {
    override fun invoke(name: String, bundle: Bundle) {
        if (bundle.getBoolean("Navigate to Cart")) {
            NavHostFragment.findNavController(fragment).popBackStack()
        }
    }
}
