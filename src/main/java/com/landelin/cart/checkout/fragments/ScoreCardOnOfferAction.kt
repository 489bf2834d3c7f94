package com.landelin.cart.checkout.fragments

import com.landelin.repositories.model.myscorecardrewards.CheckoutOfferState

/** A tapped scorecard offer: an applied one is removed after a confirmation, an available one is applied. */
internal class ScoreCardOnOfferAction(
    private val fragment: CheckoutPlaceOrderFragment
) : (CheckoutOfferState, Boolean) -> Unit {
    override fun invoke(offerState: CheckoutOfferState, isApplied: Boolean) {
        val code = offerState.offer.rewardCertificateCode.orEmpty()
        if (isApplied) CheckoutPlaceOrderFragmentMyScoreCardAdapter2(fragment)(code)
        else CheckoutPlaceOrderFragmentMyScoreCardAdapter1(fragment)(offerState.offer, code)
    }
}
