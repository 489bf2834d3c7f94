/*
 * Maps integer navigation events from the view model to screen actions. Codes 1, 2 and 3 navigate
 * to order confirmation, the plus-unavailable screen and payment information. Code 13 blocks the
 * promo pass. Codes 4, 5 and 6 manage retryCount, and code 10 resets the tip.
 */
package com.landelin.cart.checkout.fragments

import androidx.navigation.ActionOnlyNavDirections
import com.landelin.cart.R
import com.landelin.core.extensions.navigateSafely

internal class CheckoutFragmentNavigationEventObserver(val fragment: CheckoutFragment) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        // The event must be an Int or null; any other type throws on the cast, and null or
        // unlisted codes do nothing.
        when (event as Int?) {
            1 -> {
                fragment.navigateSafely(ActionOnlyNavDirections(R.id.action_orderConfirmation))
            }

            2 -> {
                fragment.navigateSafely(ActionOnlyNavDirections(R.id.action_isPlusUnavailableFragment))
            }

            13 -> {
                fragment.checkoutViewModel().blockPromoExpPass()
            }

            3 -> {
                fragment.navigateSafely(ActionOnlyNavDirections(R.id.action_paymentInformation))
            }

            // Code 6 only clears the retry counter; code 4 clears it and refreshes.
            6 -> fragment.retryCount = 0

            4 -> {
                fragment.retryCount = 0
                fragment.refreshOrderSummary()
            }

            5 -> {
                // Code 5 counts a retry before refreshing, so repeated 5s keep raising retryCount
                // until a 4 or 6 resets it.
                fragment.retryCount++
                fragment.refreshOrderSummary()
            }

            // Code 10 resets the tip selection and sets the session progress back to 0.
            10 -> {
                fragment.resetTipSelection()
                fragment.checkoutSessionRepository().setProgress(0)
            }
        }
    }
}
