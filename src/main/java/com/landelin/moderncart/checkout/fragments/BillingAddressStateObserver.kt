/*
 * Reacts to billing address state updates by showing the billing address on the place-order
 * fragment. When delivery is required, it also retitles the billing container and hides the
 * delivery container before showing the address.
 */
package com.landelin.moderncart.checkout.fragments

import android.view.View
import com.landelin.moderncart.checkout.utils.ModernCheckoutSessionUtilImp
import com.landelin.repositories.payment.checkout.viewmodel.BillingAddressState

internal class BillingAddressStateObserver(
    private val fragment: ModernCheckoutPlaceOrderFragment
) : Function1<BillingAddressState, Unit> {

    override fun invoke(state: BillingAddressState) {
        // Any state other than full billing information is ignored, so partial states leave the
        // screen as it is.
        val fullInfo = state as? BillingAddressState.FullBillingInformation ?: return

        val util = fragment.checkoutSessionUtil as ModernCheckoutSessionUtilImp
        val billingAddress = fullInfo.billingAddress

        if (util.isDeliveryRequired) {
            fragment.binding?.billingContainer?.setTitle(util.getBillingTitle())
            fragment.binding?.deliveryContainer?.visibility = View.GONE
            fragment.showBillingAddress(billingAddress)
        } else {
            fragment.showBillingAddress(billingAddress)
        }
    }
}
