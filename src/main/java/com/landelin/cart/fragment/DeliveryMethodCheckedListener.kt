/*
 * Type 0 serves the ship-to-me button and clears pickup and same-day when that button becomes
 * checked. Any other type does the same for pickup, clearing ship-to-me and same-day.
 */
package com.landelin.cart.fragment

import android.widget.CompoundButton
import com.landelin.cart.databinding.BottomSheetDeliveryMethodBinding

// Keeps the delivery options mutually exclusive.
class DeliveryMethodCheckedListener(
  private val binding: BottomSheetDeliveryMethodBinding,
  private val type: Int,
) : CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(
    buttonView: CompoundButton?,
    isChecked: Boolean,
  ) {
    when (type) {
      0 -> {
        with(binding) {
          // Unchecks are ignored, so the listeners fired by clearing the other buttons do nothing
          // and cannot loop.
          if (isChecked) {
            pickupRadioButton.isChecked = false
            sameDayDeliveryRow.setRadioButtonChecked(false)
          }
        }
      }

      else -> {
        with(binding) {
          if (isChecked) {
            shipToMeRadioButton.isChecked = false
            sameDayDeliveryRow.setRadioButtonChecked(false)
          }
        }
      }
    }
  }
}
