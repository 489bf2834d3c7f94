/*
 * Fills and shows the delivery-address row of the order confirmation screen when a full
 * delivery-information state arrives. It is itself a function value, so it can be handed to any
 * observer that takes a DeliveryAddressState.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import com.landelin.repositories.payment.checkout.viewmodel.DeliveryAddressState

internal class DeliveryAddressStateHandler(
    private val fragment: OrderConfirmationFragment,
) : (DeliveryAddressState) -> Unit {
    override fun invoke(state: DeliveryAddressState) {
        if (state is DeliveryAddressState.FullDeliveryInformation) {
            // Other states, or sessions that need no shipping, leave the row as it was.
            if (fragment.checkoutSessionUtil.isShippingRequired()) {
                fragment.binding?.secondaryCheckout?.setTitle(fragment.getString(com.landelin.cart.R.string.delivery_address))
                fragment.binding?.secondaryCheckout?.visibility = View.VISIBLE
                fragment.binding?.divider?.visibility = View.VISIBLE
                fragment.binding?.secondaryCheckout?.setArrowVisibility(View.INVISIBLE)
                // A null formatted address is shown as empty text.
                fragment.binding?.secondaryCheckout?.updateContent(
                    fragment.requireActivity().getColor(com.landelin.cart.R.color.black),
                    fragment.checkoutSessionUtil.formatDeliveryAddress(state.deliveryAddress).orEmpty(),
                    ""
                )
            }
        }
    }
}
