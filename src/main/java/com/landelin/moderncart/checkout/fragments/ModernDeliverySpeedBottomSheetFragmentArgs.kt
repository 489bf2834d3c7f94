/*
 * Carries the delivery speed sheet's single argument and rebuilds it from a navigation Bundle.
 */
package com.landelin.moderncart.checkout.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class ModernDeliverySpeedBottomSheetFragmentArgs(
  val currentPosition: Int,
) : NavArgs {
  @Suppress("UNCHECKED_CAST")
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ModernDeliverySpeedBottomSheetFragmentArgs {
      // Sets the class loader on the bundle before any value is read from it.
      bundle.setClassLoader(ModernDeliverySpeedBottomSheetFragmentArgs::class.java.classLoader)

      // Get the value, defaulting to 0 if it doesn't exist
      val position = if (bundle.containsKey("currentPosition")) {
        bundle.getInt("currentPosition")
      } else {
        0 // Default value
      }
      // A bundle without the key still yields valid args with position 0.
      return ModernDeliverySpeedBottomSheetFragmentArgs(
        currentPosition = position,
        
      )
     
    }
  }
}
