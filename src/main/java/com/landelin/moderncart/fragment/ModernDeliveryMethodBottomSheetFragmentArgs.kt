/*
 * Rebuilds the delivery-method bottom sheet's navigation arguments from a Bundle, reading the one
 * required cart item stored under the key cartProductInfo. fromBundle either returns a fully
 * populated args object or throws, so callers never receive a missing or null item.
 */
package com.landelin.moderncart.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavArgs
import com.landelin.repositories.cart.model.CartItemModel
import java.io.Serializable

@StabilityInferred(parameters = 0)
data class ModernDeliveryMethodBottomSheetFragmentArgs(
  val cartProductInfo: CartItemModel,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ModernDeliveryMethodBottomSheetFragmentArgs {
      // Sets the class loader before reading so the Bundle can unparcel the app's own
      // CartItemModel class.
      bundle.setClassLoader(ModernDeliveryMethodBottomSheetFragmentArgs::class.java.classLoader)
      val __cartProductInfo : CartItemModel?
      if (bundle.containsKey("cartProductInfo")) {
        // Checks at run time that the type can travel in a Bundle; any other type throws
        // UnsupportedOperationException rather than attempting the cast.
        if (Parcelable::class.java.isAssignableFrom(CartItemModel::class.java) ||
            Serializable::class.java.isAssignableFrom(CartItemModel::class.java)) {
          __cartProductInfo = bundle.get("cartProductInfo") as CartItemModel?
        } else {
          throw UnsupportedOperationException(CartItemModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected just like a missing key, because the
        // property is non-null.
        if (__cartProductInfo == null) {
          throw IllegalArgumentException("Argument \"cartProductInfo\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"cartProductInfo\" is missing and does not have an android:defaultValue")
      }
      return ModernDeliveryMethodBottomSheetFragmentArgs(__cartProductInfo)
    }
  }
}
