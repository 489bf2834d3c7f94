/*
 * Opens brand onboarding from the shop tab: a connected user gets ConnectBrandsFragment on the
 * fragment's child manager, while other users are tracked and shown OnboardBrandsFragment on the
 * activity's manager.
 */
package com.landelin.shop.landing

import com.landelin.reusuableui.onboardbrands.view.ConnectBrandsFragment
import com.landelin.reusuableui.onboardbrands.view.OnboardBrandsFragment

class ShopTabOnboardingAction(
    private val fragment: ShopTabFragment
) : () -> Unit {

    override fun invoke() {
        val isConnected = fragment.authenticationRepository.isConnectedWithNike()

        if (isConnected) {
            ConnectBrandsFragment.newInstance(fragment)
                .show(fragment.childFragmentManager, "ConnectBrandsFragmentTag")
        } else {
            fragment.viewModel().analyticsTracker.trackEvent("Home:NikeConnectedInitiate")
            OnboardBrandsFragment().apply {
                // The shop tab fragment receives the onboarding dialog's navigation callbacks.
                navigationListener = fragment
                show(fragment.requireActivity().supportFragmentManager, "OnboardBrandsFragmentTag")
            }
        }
    }
}
