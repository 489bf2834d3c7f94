package com.landelin.moderncart.checkout.fragments

import android.view.View
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController

/**
 * Clicks of the modern gift message sheet: 0 close and 1 cancel leave the sheet; 2 add and 3
 * update show progress on the pressed button, so it can't resend, and save the message.
 */
class GiftMessageClickListener(
    private val fragment: ModernGiftMessageBottomSheetFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0, 1 -> findNavController(fragment).navigateUp()
            2 -> {
                fragment.binding?.addMessageButton?.apply {
                    isEnabled = false
                    showProgress()
                }
                fragment.saveGiftMessage()
            }
            else -> {
                fragment.binding?.updateMessageButton?.apply {
                    isEnabled = false
                    showProgress()
                }
                fragment.saveGiftMessage()
            }
        }
    }
}
