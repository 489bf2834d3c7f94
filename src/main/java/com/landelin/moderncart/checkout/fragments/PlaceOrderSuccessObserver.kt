/*
 * Handles the place-order success event. On a true payload it sets the button loading state,
 * vibrates the device and shows a green success message in the status container.
 */
package com.landelin.moderncart.checkout.fragments

import com.landelin.cart.R
import com.landelin.cart.databinding.FragmentCheckoutPlaceOrderBinding
import com.landelin.core.event.EventWrapper
import com.landelin.core.utils.VibrationUtil

internal class PlaceOrderSuccessObserver(
    private val fragment: ModernCheckoutPlaceOrderFragment
) : Function1<EventWrapper<*>, Unit> {

    override fun invoke(event: EventWrapper<*>) {
        // Only content that is exactly true passes; null, false or non-Boolean content does
        // nothing.
        if (event.getContentIfNotHandled() as? Boolean == true) {
            fragment.setButtonLoading(true)

            val context = fragment.requireContext()
            VibrationUtil.vibrate(context)

            fragment.binding?.let { binding: FragmentCheckoutPlaceOrderBinding ->
                binding.placeOrderStatusContainer.setDetails(
                    fragment.requireActivity().getColor(R.color.green_01),
                    fragment.getString(R.string.place_order_success_text)
                )
            }
        }
    }
}
