package com.landelin.moderncart.checkout.fragments

import android.view.View
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import com.landelin.cart.R

/**
 * Buttons of the modern promotion summary sheet: 0 the add-promo icon and 1 the add-promo text
 * open the promo code entry sheet; 2 closes the summary.
 */
class ButtonClickListener(
    private val fragment: ModernPromoBottomSheetFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0, 1 -> findNavController(fragment).navigate(R.id.modernPromoCodeBottomSheetFragment)
            else -> findNavController(fragment).navigateUp()
        }
    }
}
