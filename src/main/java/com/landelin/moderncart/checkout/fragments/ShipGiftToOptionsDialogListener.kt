package com.landelin.moderncart.checkout.fragments

import androidx.navigation.ActionOnlyNavDirections
import com.landelin.cart.checkout.dialog.GiftShippingOptionsDialog
import com.landelin.moderncart.R

/**
 * The gift shipping choice of [GiftShippingOptionsDialog] on the modern checkout. Gifting is
 * already on in the checkout, so asking for it again re-posts Enabled, which opens the gift
 * section; another address also opens the shipping method screen to enter it; cancelling switches
 * gifting off.
 */
internal class ShipGiftToOptionsDialogListener(
    private val fragment: ModernCheckoutFragment
) : Function1<Int, Unit> {
    override fun invoke(option: Int) {
        with(fragment) {
            when (option) {
                GiftShippingOptionsDialog.GIFT_SHIPPING_CURRENT_ADDRESS -> checkoutViewModel.setGiftingEnabled(true)
                GiftShippingOptionsDialog.GIFT_SHIPPING_OTHER_ADDRESS -> {
                    checkoutViewModel.setGiftingEnabled(true)
                    navigateTo(ActionOnlyNavDirections(R.id.action_modernCheckoutFragment_to_shippingMethodFragment))
                }
                else -> checkoutViewModel.setGiftingEnabled(false)
            }
        }
    }
}
