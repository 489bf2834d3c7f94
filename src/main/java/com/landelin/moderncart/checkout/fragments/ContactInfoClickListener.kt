package com.landelin.moderncart.checkout.fragments

import android.view.View
import androidx.navigation.findNavController
import com.landelin.cart.R

/**
 * Taps on the promo input row of the modern promotion summary sheet: 0 opens the promo code entry
 * sheet, like the add-promo button next to it.
 */
class ContactInfoClickListener(private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        if (action == 0) {
            view.findNavController().navigate(R.id.modernPromoCodeBottomSheetFragment)
        }
    }
}
