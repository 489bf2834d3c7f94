/*
 * Mirrors the place-order enabled flag onto the button's clickable and enabled states and resets
 * its label, but leaves the button untouched while its loading indicator shows.
 */
package com.landelin.cart.checkout.fragments

import com.landelin.cart.R

internal class CheckoutPlaceOrderFragmentPlaceOrderEnabledObserver(private val fragment: CheckoutPlaceOrderFragment) :
    Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {

        val binding = fragment.binding

        if (binding?.placeOrderButton?.loadingIndicatorVisible != true) {
            binding?.placeOrderButton?.isClickable = enabled
            binding?.placeOrderButton?.isEnabled = enabled
            binding?.placeOrderButton?.setButtonWidgetText(fragment.getString(R.string.button_place_order))
        }
    }
}
