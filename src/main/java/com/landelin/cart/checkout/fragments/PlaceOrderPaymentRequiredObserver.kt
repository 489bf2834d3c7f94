/*
 * Handles the place-order step's payment-required event: it stops the progress, vibrates for 200
 * ms, then fills the error widget with the red payment-required message and the view model's
 * validation message.
 */
package com.landelin.cart.checkout.fragments

import com.landelin.cart.R
import com.landelin.core.event.EventWrapper
import com.landelin.core.utils.VibrationUtil

internal class PlaceOrderPaymentRequiredObserver(
    private val fragment: CheckoutPlaceOrderFragment
) : (EventWrapper<Boolean>) -> Unit {

    override fun invoke(event: EventWrapper<Boolean>) {
        // Only true content acts; false or null content leaves the screen as it is.
        if (event.getContentIfNotHandled() == true) {
            fragment.hideProgress()
            VibrationUtil.vibrate(fragment.requireContext(), 200L)
            val errorWidget = fragment.binding?.errorWidget
            if (errorWidget != null) {
                val colorRed = fragment.requireActivity().getColor(R.color.red)
                val errorMessage = fragment.getString(R.string.cart_payment_required_message)
                errorWidget.updateContent(colorRed, errorMessage, fragment.placementViewModel.getValidationMessage())
            }
        }
    }
}
