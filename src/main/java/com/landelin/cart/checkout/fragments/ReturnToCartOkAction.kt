/*
 * Callback for the error dialog's OK button; it pops the checkout fragment's navigation back
 * stack.
 */
package com.landelin.cart.checkout.fragments

import androidx.navigation.fragment.NavHostFragment

internal class ReturnToCartOkAction(
    private val fragment: CheckoutFragment
) : () -> Unit {

    override fun invoke() {
        NavHostFragment.findNavController(fragment).popBackStack()
    }
}
