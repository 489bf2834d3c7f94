/*
 * Routes delivery-address state to the checkout fragment. A full state hands display to
 * showDeliveryAddress. A no-information state marks delivery incomplete, puts the enter-address
 * prompt and arrow back on the delivery tile, and calls resetDeliveryDependents. Null and other
 * states change nothing.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import com.landelin.cart.R
import com.landelin.repositories.payment.checkout.viewmodel.DeliveryAddressState

internal class DeliveryAddressObserver(
    private val fragment: CheckoutFragment
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The nullable cast lets null through to the else branches rather than throwing.
        val event = value as DeliveryAddressState?

        when (event) {
            is DeliveryAddressState.FullDeliveryInformation -> {
                fragment.showDeliveryAddress(event.deliveryAddress)
            }

            is DeliveryAddressState.NoDeliveryInformation -> {
                // The flag is cleared before resetDeliveryDependents runs, so that call already
                // sees delivery as incomplete.
                fragment.isDeliveryComplete = false
                fragment.binding?.deliveryWidget?.setArrowVisibility(View.VISIBLE)
                fragment.binding?.deliveryWidget?.updateContent(
                    textColor = fragment.requireActivity().getColor(R.color.blue_D12C),
                    description = fragment.getString(R.string.info_please_enter_address),
                    action = fragment.getString(R.string.info_enter)
                )
                fragment.resetDeliveryDependents()
            }
            else -> { /* ignore this case */ }
        }

        when (event) {
            is DeliveryAddressState.FullDeliveryInformation -> {
                fragment.showDeliveryAddress(event.deliveryAddress)
            }
            else -> { /* ignore this case */ }
        }
    }
}
