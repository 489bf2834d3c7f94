package com.landelin.cart.checkout.fragments

import android.view.View
import androidx.navigation.fragment.findNavController

/**
 * Clicks of the text-order-update sheet: [action] 1 saves the typed number, any other code closes
 * the sheet.
 */
internal class TextOrderClickListener(
    private val fragment: TextOrderUpdateBottomSheetFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            1 -> fragment.binding?.phoneNumberContainer?.getString()?.let {
                fragment.textUpdateViewModel.updateTextOrder(it)
            }
            else -> fragment.findNavController().popBackStack()
        }
    }
}
