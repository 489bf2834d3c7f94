/*
 * Handles a choice from the gifting options by updating the gifting display state. For one choice
 * it also resets delivery data held by both the delivery address view model and the checkout view
 * model.
 */
package com.landelin.cart.checkout.fragments

import com.landelin.cart.checkout.utils.CheckoutGiftingDisplayState
import com.landelin.repositories.payment.checkout.viewmodel.DeliveryAddressState

internal class CheckoutGiftingOptionsCallback(private val fragment: CheckoutFragment) :
    (Any) -> Unit {
    /**
     * position must be a Number, or the cast throws ClassCastException. toInt truncates, so 2.9
     * picks the 2 branch.
     */
    override fun invoke(position: Any) {
        // 0 cancels gifting, 2 also clears the delivery information
        when ((position as Number).toInt()) {
            0 -> {
                fragment.binding?.giftingToggle?.setChecked(false)
                fragment.checkoutViewModel().giftingDisplayState.value =
                    CheckoutGiftingDisplayState.Disabled
            }

            2 -> {
                fragment.checkoutViewModel().giftingDisplayState.value =
                    CheckoutGiftingDisplayState.Enabled
                fragment.deliveryAddressViewModel().deliveryAddressState.value =
                    DeliveryAddressState.NoDeliveryInformation
                fragment.checkoutViewModel()
                    .resetDeliveryOptions()
            }

            else -> {
                // Any other index, such as 1, enables gifting without touching delivery data.
                fragment.checkoutViewModel().giftingDisplayState.value =
                    CheckoutGiftingDisplayState.Enabled
            }
        }
    }
}
