/*
 * Reports success to the result view model for every checkout response, without reading the
 * response.
 */
package com.landelin.cart.checkout.fragments

import com.landelin.repositories.checkout.model.domain.CheckoutResponse

internal class CheckoutPlaceOrderFragmentSetObserver2(private val fragment: CheckoutPlaceOrderFragment) :
    Function1<CheckoutResponse, Unit> {
    override fun invoke(response: CheckoutResponse) {
        fragment.resultViewModel.handleCheckoutSuccess()
    }
}
