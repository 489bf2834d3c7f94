/*
 * Handles taps in the gift message bottom sheet: 0 and 1 both navigate up. Action 2 (save) and any
 * other value (skip) each disable their own button, show that button's progress text, and then
 * call submitGiftMessage.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController

class GiftMessageClickListener(
    private val fragment: GiftMessageBottomSheetFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> { findNavController(fragment).navigateUp() }
            1 -> { findNavController(fragment).navigateUp() }
            2 -> {
                fragment.binding?.apply {
                    saveButton.isEnabled = false
                    saveButton.text = fragment.giftMessageStrings.savingText()
                }
                // submitGiftMessage runs even when binding is null, because only the button update
                // sits inside the apply block.
                fragment.submitGiftMessage()
            }
            else -> {
                fragment.binding?.apply {
                    skipButton.isEnabled = false
                    skipButton.text = fragment.giftMessageStrings.skippingText()
                }
                fragment.submitGiftMessage()
            }
        }
    }

}
