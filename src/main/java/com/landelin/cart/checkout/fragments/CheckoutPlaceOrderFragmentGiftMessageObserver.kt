/*
 * Turns the gifting model into a gift message state through checkoutSessionUtil; both enabled
 * states, with or without a message, show the same details, and any other state leaves the screen
 * unchanged.
 */
package com.landelin.cart.checkout.fragments

import com.landelin.repositories.checkout.model.domain.GiftMessageState
import com.landelin.repositories.payment.checkout.model.gifting.GiftingCheckoutModel

internal class CheckoutPlaceOrderFragmentGiftMessageObserver(private val fragment: CheckoutPlaceOrderFragment) :
    Function1<GiftingCheckoutModel, Unit> {
    override fun invoke(model: GiftingCheckoutModel) {
        when (val state = fragment.checkoutSessionUtil.getGiftMessageState(model)) {
            is GiftMessageState.GiftingEnabledWithMessage -> {
                fragment.showGiftMessage(state.details)
            }
            is GiftMessageState.GiftingEnabledWithoutMessage -> {
                fragment.showGiftMessage(state.details)
            }
            else -> {
                // no-op
            }
        }
    }
}
