package com.landelin.cart.checkout.fragments

import androidx.navigation.ActionOnlyNavDirections
import com.landelin.cart.R
import com.landelin.cart.checkout.dialog.GiftShippingOptionsDialog
import com.landelin.core.extensions.navigateSafely

/**
 * The gift shipping choice of [GiftShippingOptionsDialog] on the classic checkout: the delivery
 * address on file shows the gift details; another address shows them and opens the contact
 * information to enter it; cancelling switches gifting off again.
 */
internal class CheckoutFragmentShowShipGiftToOptionsDialog(
    private val fragment: CheckoutFragment
) : Function1<Int, Unit> {
    override fun invoke(option: Int) {
        with(fragment) {
            when (option) {
                GiftShippingOptionsDialog.GIFT_SHIPPING_CURRENT_ADDRESS -> showGiftingDetails()
                GiftShippingOptionsDialog.GIFT_SHIPPING_OTHER_ADDRESS -> {
                    showGiftingDetails()
                    navigateSafely(ActionOnlyNavDirections(R.id.action_checkoutFragment_to_contactInformationFragment))
                }
                else -> viewModel.setGifting(false)
            }
        }
    }
}
