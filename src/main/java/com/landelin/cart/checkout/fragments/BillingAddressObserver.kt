/*
 * On a full billing-information state, marks billing complete and fills the billing tile with the
 * formatted address and an edit action. It then decides whether the separate delivery tile is
 * still needed. When the billing address is also the delivery address, delivery is marked complete
 * and the delivery tile is hidden; otherwise the tile is shown. The path ends with
 * updateButtonState, after both flags have been written.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import com.landelin.cart.R
import com.landelin.repositories.payment.checkout.viewmodel.BillingAddressState

internal class BillingAddressObserver(
    private val fragment: CheckoutFragment
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The safe cast means null or any other billing state leaves the screen alone, so
        // isBillingComplete is never set back to false here.
        val event = value as? BillingAddressState.FullBillingInformation
        event?.let { info ->
            val billingAddress = info.billingAddress
            fragment.isBillingComplete = true
            fragment.binding?.billingWidget?.setArrowVisibility(View.INVISIBLE)
            fragment.binding?.billingWidget?.updateContent(
                textColor = fragment.requireActivity().getColor(R.color.blue_D12C),
                description = fragment.sessionUtil.formatBillingAddress(billingAddress),
                action = fragment.getString(R.string.info_edit)
            )
            // The else branch leaves isDeliveryComplete unchanged, so an earlier true value
            // survives here.
            if (billingAddress.isDeliveryAddress) {
                fragment.isDeliveryComplete = true
                fragment.binding?.billingWidget?.setTitle(fragment.sessionUtil.getSessionToken())
                fragment.binding?.deliveryWidget?.visibility = View.GONE
            } else {
                fragment.binding?.billingWidget?.setTitle(fragment.getString(R.string.form_label_billing_address))
                fragment.binding?.deliveryWidget?.visibility = View.VISIBLE
            }
            fragment.updateButtonState()
        }
    }
}
