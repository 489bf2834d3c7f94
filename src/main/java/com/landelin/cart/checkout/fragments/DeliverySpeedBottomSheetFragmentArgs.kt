package com.landelin.cart.checkout.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The delivery speed sheet's argument: the index of the delivery group it shows (the checkout's
 * [CheckoutFragmentDirections.ActionDeliverySpeedFragment] passes it as "currentPosition").
 */
data class DeliverySpeedBottomSheetFragmentArgs(
    val currentPosition: Int = 0
) : NavArgs {
    /** The sheet reads the group index under this name. */
    val position: Int get() = currentPosition

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("currentPosition", this.currentPosition)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeliverySpeedBottomSheetFragmentArgs {
            bundle.setClassLoader(DeliverySpeedBottomSheetFragmentArgs::class.java.classLoader)
            // An absent key falls back to the first group.
            val currentPosition = if (bundle.containsKey("currentPosition")) bundle.getInt("currentPosition") else 0
            return DeliverySpeedBottomSheetFragmentArgs(currentPosition)
        }
    }
}
