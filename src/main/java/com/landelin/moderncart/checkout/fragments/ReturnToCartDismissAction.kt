package com.landelin.moderncart.checkout.fragments

import androidx.navigation.fragment.NavHostFragment

/**
 * Closing the expired-session dialog takes the shopper back to the cart.
 */
internal class ReturnToCartDismissAction(private val fragment: ModernCheckoutFragment) : () -> Unit {
    override fun invoke() {
        NavHostFragment.findNavController(fragment).navigateUp()
    }
}
