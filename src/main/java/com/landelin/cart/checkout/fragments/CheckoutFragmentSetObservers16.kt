/*
 * Hides the checkout content for every shipping information state, including null; the state
 * itself is never inspected.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import com.landelin.repositories.checkout.model.domain.ShippingInformationState

/**
 * Closure for [CheckoutFragment.setObservers]
 */
private class CheckoutFragmentSetObservers16(val fragment: CheckoutFragment) : Function1<ShippingInformationState?, Unit> {
    override fun invoke(p1: ShippingInformationState?) {
        with(fragment) {
            setContentVisibility(View.GONE)
        }
    }
}
