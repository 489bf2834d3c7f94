package com.landelin.moderncart.checkout.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.landelin.cart.R

/**
 * Moves out of the modern contact sheet, as declared in res/navigation/moderncart_graph.xml.
 */
public class ModernContactBottomSheetFragmentDirections private constructor() {
  public companion object {
    public fun actionContactBottomSheetFragmentToDeliverySpeedBottomSheetFragment(): NavDirections =
      ActionOnlyNavDirections(R.id.action_modernContactBottomSheetFragment_to_modernDeliverySpeedBottomSheetFragment)
  }
}
