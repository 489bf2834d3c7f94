/*
 * Lets a tap on a delivery option's row check its radio button: type 0 for ship-to-me and any
 * other type for pickup. A disabled button is left unchecked, so an unavailable option cannot be
 * picked this way.
 */
package com.landelin.cart.fragment

import android.view.View
import com.landelin.cart.databinding.BottomSheetDeliveryMethodBinding

class DeliveryMethodBindingClickListener(
  private val binding: BottomSheetDeliveryMethodBinding,
  private val type: Int,
) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (type) {
      0 -> {
        with(binding) {
          if (shipToMeRadioButton.isEnabled) {
            shipToMeRadioButton.isChecked = true
          }
        }
      }

      else -> {
        with(binding) {
          if (pickupRadioButton.isEnabled) {
            pickupRadioButton.isChecked = true
          }
        }
      }
    }
  }
}
