package com.landelin.moderncart.checkout.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.landelin.cart.R

/**
 * Moves out of the modern delivery speed sheet, as declared in res/navigation/moderncart_graph.xml.
 */
public class ModernDeliverySpeedBottomSheetFragmentDirections private constructor() {
  public companion object {
    /** The next delivery group's speed sheet. */
    public fun actionModernDeliverySpeedBottomSheetFragmentToDeliverySpeedGroupSelectionBottomSheetFragment(): NavDirections =
      ActionOnlyNavDirections(R.id.action_modernDeliverySpeedBottomSheetFragment_to_deliverySpeedGroupSelectionBottomSheetFragment)
  }
}
