/*
 * Navigates up the back stack from the checkout fragment through the navigation controller of its
 * host.
 */
package com.landelin.moderncart.checkout.fragments

import androidx.navigation.fragment.NavHostFragment

internal class ModernCheckoutFragmentNavigateUpAction(private val fragment: ModernCheckoutFragment) : () -> Unit  {
    override fun invoke(): Unit = with(fragment) {
        NavHostFragment.findNavController(this).navigateUp()
    }
}
