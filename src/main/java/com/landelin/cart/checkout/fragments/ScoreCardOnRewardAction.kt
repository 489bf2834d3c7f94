package com.landelin.cart.checkout.fragments

import com.landelin.repositories.model.myscorecardrewards.CheckoutRewardState

/** A tapped scorecard reward: an applied one is removed after a confirmation, an available one is applied. */
internal class ScoreCardOnRewardAction(
    private val fragment: CheckoutPlaceOrderFragment
) : (CheckoutRewardState) -> Unit {
    override fun invoke(rewardState: CheckoutRewardState) {
        val code = rewardState.reward.onlineCertificateCode.orEmpty()
        if (rewardState is CheckoutRewardState.Applied) CheckoutPlaceOrderFragmentRemoveRewardCallback(fragment)(code)
        else CheckoutPlaceOrderFragmentApplyRewardCallback(fragment)(rewardState.reward, code)
    }
}
