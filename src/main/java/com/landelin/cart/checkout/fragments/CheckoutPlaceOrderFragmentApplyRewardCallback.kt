/*
 * Shows the loading view, then asks the view model to apply the chosen scorecard reward with its
 * online certificate code.
 */
package com.landelin.cart.checkout.fragments

import android.view.View

internal class CheckoutPlaceOrderFragmentApplyRewardCallback(
    private val fragment: CheckoutPlaceOrderFragment
) : (Any, String) -> Unit {
    override fun invoke(reward: Any, onlineCertificateCode: String) {
        fragment.binding?.loadingView?.visibility = View.VISIBLE
        fragment.viewModel.applyScorecardReward(reward, onlineCertificateCode)
    }
}
