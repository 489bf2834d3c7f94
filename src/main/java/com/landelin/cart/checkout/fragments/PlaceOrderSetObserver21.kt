/*
 * Reacts to a fragment result by switching checkout to PayPal: the overlay is hidden, loading is
 * turned on, PayPal is stored as the payment method, and then the PayPal flow starts.
 */
package com.landelin.cart.checkout.fragments

import android.os.Bundle
import com.landelin.repositories.payment.enums.PaymentMethodEnum

internal class PlaceOrderSetObserver21(
    private val fragment: CheckoutPlaceOrderFragment
) : (String, Bundle) -> Unit {

    /**
     * Neither the request key nor the result bundle is read.
     */
    override fun invoke(requestKey: String, result: Bundle) {
        val results = fragment
        results.binding?.overlay?.setVisibility(8)
        results.placementViewModel.setLoading(true)
        results.checkoutSessionRepository.setSelectedPaymentMethod(PaymentMethodEnum.Paypal)
        results.placementViewModel.startPayPal()
    }
}
