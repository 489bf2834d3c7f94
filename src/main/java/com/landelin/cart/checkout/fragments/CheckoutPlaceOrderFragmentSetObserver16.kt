/*
 * Turns a nullable destination code into navigation from the fragment through navigateSafely;
 * codes other than 7 to 12, including null, are ignored.
 */
package com.landelin.cart.checkout.fragments

import androidx.navigation.ActionOnlyNavDirections

import com.landelin.cart.R
import com.landelin.core.extensions.navigateSafely

internal class CheckoutPlaceOrderFragmentSetObserver16(private val fragment: CheckoutPlaceOrderFragment) :
    Function1<Int?, Unit> {
    override fun invoke(destination: Int?) {
        when (destination) {
            7 -> {
                // Only this route carries an argument, the fragment's totalAmount.
                fragment.navigateSafely(CheckoutPlaceOrderFragmentDirections.actionPromoFragment(fragment.totalAmount))
            }
            8 -> fragment.navigateSafely(ActionOnlyNavDirections(R.id.action_delivery_method))
            9 -> fragment.navigateSafely(ActionOnlyNavDirections(R.id.delivery_address_fragment))
            10 -> {
                // Code 10 navigates nowhere itself: it clears the checkout state, then tells the
                // place-order view model to go to step 0.
                fragment.clearCheckoutState()
                fragment.placeOrderViewModel.navigateToStep(0)
            }
            11 -> fragment.navigateSafely(ActionOnlyNavDirections(R.id.action_promo_bottom_sheet_fragment))
            12 -> fragment.navigateSafely(ActionOnlyNavDirections(R.id.show_gift_message_fragment))
        }
    }
}
