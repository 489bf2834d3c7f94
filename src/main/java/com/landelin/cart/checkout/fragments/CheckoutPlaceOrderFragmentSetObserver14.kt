/*
 * Updates the delivery widget once the delivery state holds full details: it is filled and shown
 * when delivery is required and hidden otherwise, and single-step checkout also expands the layout
 * fully.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.landelin.cart.R
import com.landelin.repositories.payment.checkout.viewmodel.DeliveryAddressState

internal class CheckoutPlaceOrderFragmentSetObserver14(private val fragment: CheckoutPlaceOrderFragment) :
    Function1<DeliveryAddressState, Unit> {
    override fun invoke(deliveryState: DeliveryAddressState) {
        val state = deliveryState as? DeliveryAddressState.FullDeliveryInformation ?: return
        val binding = fragment.binding
        // The title is set before the check, so it changes even when the widget is then hidden.
        binding?.deliveryWidget?.setTitle(fragment.checkoutViewModel.deliveryTitle())
        if (fragment.checkoutViewModel.isDeliveryRequired()) {
            binding?.deliveryWidget?.isVisible = true
            binding?.deliveryWidget?.setArrowVisibility(View.INVISIBLE)
            binding?.deliveryWidget?.updateContent(
                fragment.requireActivity().getColor(R.color.colorPrimary),
                fragment.checkoutViewModel.formatDelivery(state.details),
                "",
            )
        } else {
            // Partial delivery states never reach here; they return early and leave the widget as
            // it was.
            binding?.deliveryWidget?.isGone = true
        }

        if (fragment.checkoutViewModel.isSingleStepCheckout()) {
            binding?.expandableLayout?.let {
                it.expandFully()
                binding.expandableCheckWidget?.updateCheckState(false)
            }
        }
    }
}
