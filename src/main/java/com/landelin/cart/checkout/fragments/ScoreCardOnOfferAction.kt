package com.landelin.cart.checkout.fragments

import com.landelin.repositories.model.myscorecardrewards.CheckoutOfferState

/** A tapped scorecard offer: an applied one is removed after a confirmation, an available one is applied. */
internal class ScoreCardOnOfferAction(
    private val fragment: CheckoutPlaceOrderFragment
) : (CheckoutOfferState, Boolean) -> Unit {
    override fun invoke(offerState: CheckoutOfferState, isApplied: Boolean) {
        val code = offerState.offer.rewardCertificateCode.orEmpty()
        if (isApplied) CheckoutPlaceOrderFragmentRemoveRewardCallback(fragment)(code)
        else CheckoutPlaceOrderFragmentApplyRewardCallback(fragment)(offerState.offer, code)
    }
}
