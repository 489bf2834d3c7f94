/*
 * Click handler for the gifting info icon. It navigates from checkout to the message-and-gifting
 * screen through navigateSafely, with an action-only direction carrying no arguments.
 */
package com.landelin.cart.checkout.fragments

import androidx.navigation.ActionOnlyNavDirections
import com.landelin.cart.R
import com.landelin.core.extensions.navigateSafely

internal class CheckoutFragmentGiftingInfoIconClickListener(private val fragment: CheckoutFragment) : () -> Unit {
    override fun invoke() {
        fragment.navigateSafely(
            ActionOnlyNavDirections(R.id.action_checkoutFragment_to_messageAndGiftingFragment)
        )
    }
}
