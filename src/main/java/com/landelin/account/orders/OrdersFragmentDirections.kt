/*
 * Describes navigation from the orders list to order details. The nested action class pairs a
 * fixed action id with the order number and store chain, and each read of arguments builds a new
 * Bundle under the keys orderNumber and storeChain. The companion factory is the entry point and
 * returns the action as NavDirections.
 */
package com.landelin.account.orders

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landelin.account.R

/**
 * The private constructor stops the outer class from being instantiated elsewhere; callers use
 * only its nested class and companion.
 */
class OrdersFragmentDirections private constructor() {
    class ActionOrdersFragmentToOrderDetailsFragment(
          val orderNumber: String,
          val storeChain: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_ordersFragment_to_orderDetailsFragment

        override val arguments: Bundle
            get() {
                val bundle: Bundle = Bundle()
                bundle.putString("orderNumber", this.orderNumber)
                bundle.putString("storeChain", this.storeChain)
                return bundle
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ActionOrdersFragmentToOrderDetailsFragment) {
                return false
            }
            if (this.orderNumber != other.orderNumber) {
                return false
            }
            if (this.storeChain == other.storeChain) {
                return true
            }
            return false
        }

        override fun hashCode(): Int {
            // For an orderNumber hash of 1 and a storeChain hash of 2 this gives 33, the same
            // formula OrderDetailsFragmentArgs uses.
            var result: Int = this.orderNumber.hashCode() * 31
            return result + this.storeChain.hashCode()
        }

        override fun toString(): String {
            return "ActionOrdersFragmentToOrderDetailsFragment(orderNumber=" + this.orderNumber + ", storeChain=" + this.storeChain + ")"
        }

    }

    companion object {
        fun actionOrdersFragmentToOrderDetailsFragment(orderNumber: String, storeChain: String): NavDirections =
            ActionOrdersFragmentToOrderDetailsFragment(orderNumber, storeChain)
    }
}
