/*
 * Click action for the signed-in brand CTA: records the analytics action, then shows
 * ConnectBrandsFragment as a dialog in the fragment's child fragment manager.
 */
package com.landelin.cart.checkout.fragments

import com.landelin.reusuableui.onboardbrands.view.ConnectBrandsFragment

class NikeConnectedJoinAction(private val fragment: OrderConfirmationFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.analyticsManager.trackAction("OrderConfirmation:NikeConnectedJoin")
        val connectFragment = ConnectBrandsFragment.newInstance(fragment)
        connectFragment.show(fragment.childFragmentManager, "ConnectBrandsFragmentTag")
    }
}
