/*
 * Supplies the fragment's argument Bundle on demand and throws IllegalStateException when the
 * arguments are null, so it never actually returns null.
 */
package com.landelin.cart.checkout.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class CheckoutFragmentArgsProvider(
    private val fragment: Fragment
) : () -> Bundle? {
    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment " + fragment + " has null arguments")
    }
}
