/*
 * Click action for the guest brand CTA: records the analytics action, then shows
 * OnboardBrandsFragment, with the fragment as navigation listener, in the activity's fragment
 * manager.
 */
package com.landelin.cart.checkout.fragments

import com.landelin.reusuableui.onboardbrands.view.OnboardBrandsFragment

class NikeOnboardAction(private val fragment: OrderConfirmationFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.analyticsManager.trackAction("OrderConfirmation:NikeConnectedJoin")
        val onboardFragment = OnboardBrandsFragment().apply {
            navigationListener = fragment
        }
        onboardFragment.show(fragment.requireActivity().supportFragmentManager, "ConnectBrandsFragmentTag")
    }
}
