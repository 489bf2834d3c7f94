/*
 * Turns gifting checkout data into a gift message state through the session util. It then passes
 * that state's place-order gift message to the fragment's summary details.
 */
package com.landelin.moderncart.checkout.fragments

import com.landelin.moderncart.checkout.utils.ModernCheckoutSessionUtilImp
import com.landelin.repositories.moderncheckout.model.domain.ModernGiftMessageState
import com.landelin.repositories.payment.checkout.model.gifting.GiftingCheckoutModel

internal class GiftMessageObserver(
    private val fragment: ModernCheckoutPlaceOrderFragment
) : Function1<GiftingCheckoutModel, Unit> {

    override fun invoke(giftingInfo: GiftingCheckoutModel) {
        val util = fragment.checkoutSessionUtil as ModernCheckoutSessionUtilImp
        // Both enabled states, with or without a message, show the summary in the same way. Any
        // other state leaves the summary untouched.
        when (val state = util.getGiftMessageState(giftingInfo)) {
            is ModernGiftMessageState.GiftingEnabledWithMessage -> {
                fragment.showSummaryDetails(state.placeOrderGiftMessage)
            }
            is ModernGiftMessageState.GiftingEnabledWithoutMessage -> {
                fragment.showSummaryDetails(state.placeOrderGiftMessage)
            }
            else -> {}
        }
    }
}
