/*
 * Handles taps in the gift card bottom sheet: 0 sets checkout progress to 7 and navigates up, 1
 * only navigates up, and any other value applies the entered gift card through the view model.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController

class GiftCardClickListener(
    private val fragment: GiftCardBottomSheetFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                fragment.checkoutSessionRepository
                    .setProgress(7)
                findNavController(fragment)
                    .navigateUp()
            }
            1 -> {
                findNavController(fragment)
                    .navigateUp()
            }
            else -> {
                fragment.giftCardViewModel.apply {
                    // A missing binding turns both the number and the PIN into empty strings, so
                    // applyGiftCard is still called rather than skipped.
                    val card = fragment.binding?.giftCardNumber?.getString() ?: ""
                    val pin = fragment.binding?.pin?.getString() ?: ""
                    applyGiftCard(card, pin)
                }
            }
        }
    }

}
