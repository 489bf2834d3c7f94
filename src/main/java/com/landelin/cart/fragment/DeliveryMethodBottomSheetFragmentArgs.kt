/*
 * Rebuilds the delivery-method sheet's arguments from a Bundle. The cart item is required and must
 * not be null. Any other outcome throws instead of falling back to a default, which differs from
 * CartFragmentArgs.
 */
package com.landelin.cart.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.landelin.repositories.cart.model.CartItemModel
import java.io.Serializable

data class DeliveryMethodBottomSheetFragmentArgs(
    @JvmField
    val cartProductInfo: CartItemModel
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeliveryMethodBottomSheetFragmentArgs {
            // The class loader is set before reading so that a stored Parcelable or Serializable
            // model can be rebuilt from this class's loader.
            bundle.classLoader =
                    DeliveryMethodBottomSheetFragmentArgs::class.java.classLoader
            val __cartProductInfo : CartItemModel?
            if (bundle.containsKey("cartProductInfo")) {
                if (Parcelable::class.java.isAssignableFrom(CartItemModel::class.java) ||
                    Serializable::class.java.isAssignableFrom(CartItemModel::class.java)) {
                    // The value is read without a type and then cast. A value of a different type
                    // fails here with a ClassCastException.
                    __cartProductInfo = bundle.get("cartProductInfo") as CartItemModel?
                } else {
                    throw UnsupportedOperationException(CartItemModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The key being present is not enough, because a stored null is rejected as well.
                if (__cartProductInfo == null) {
                    throw IllegalArgumentException("""Argument "cartProductInfo" is marked as non-null but was passed a null value.""")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cartProductInfo\" is missing and does not have an android:defaultValue")
            }
            return DeliveryMethodBottomSheetFragmentArgs(__cartProductInfo)
        }
    }
}
