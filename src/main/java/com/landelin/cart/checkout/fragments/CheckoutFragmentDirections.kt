/*
 * Navigation directions out of checkout. The private constructor leaves the class as a namespace
 * for its nested action types.
 */
package com.landelin.cart.checkout.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landelin.cart.R

class CheckoutFragmentDirections private constructor() {
    data class ActionDeliverySpeedFragment(
        val currentPosition: Int
    ) : NavDirections {
        override val actionId: Int = R.id.action_deliverySpeedFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("currentPosition", this.currentPosition)
                return result
            }
    }

    companion object
}
