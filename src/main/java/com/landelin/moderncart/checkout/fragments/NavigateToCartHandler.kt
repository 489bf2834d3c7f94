/*
 * Navigates up when the bundle's "Navigate to Cart" flag is true; the key is ignored, and a
 * missing flag reads as false.
 */
package com.landelin.moderncart.checkout.fragments

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment

internal class NavigateToCartHandler(private val fragment: ModernCheckoutFragment) :
    (String, Bundle) -> Unit {
    override fun invoke(key: String, bundle: Bundle) {
        if (bundle.getBoolean("Navigate to Cart")) {
            NavHostFragment.findNavController(fragment).navigateUp()
        }
    }
}
