/*
 * Accepts a custom tip amount: marks the tip widget as OTHER_TIP, stores the amount on the
 * fragment and passes it to the view model's setCustomTip.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import com.landelin.reusuableui.widget.TipState

internal class CheckoutFragmentCustomTipAcceptCallback(private val fragment: CheckoutFragment) : (String) -> Unit {
    override fun invoke(tipAmount: String) {
        fragment.binding?.tipInfoWidget?.setTipBackground(TipState.OTHER_TIP)
        fragment.customTipValue = tipAmount
        val view = fragment.binding?.tipContainer
        // Loading shows only when the tip container exists but is not on screen. With no binding,
        // the tip is still sent, without the loading indicator.
        if (view != null && !view.isShown) {
            fragment.setLoadingVisibility(View.VISIBLE)
        }
        fragment.viewModel.setCustomTip(tipAmount)
    }
}
