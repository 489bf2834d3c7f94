/*
 * Holds the order number and store chain passed to the order details screen and rebuilds them from
 * a navigation Bundle. fromBundle checks orderNumber first, then storeChain, and throws
 * IllegalArgumentException when a key is absent or maps to null, so every instance it builds
 * carries two non-null strings. equals, hashCode and toString use only these two values.
 */
package com.landelin.account.orders

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The constructor parameters are assigned to private fields in init, and callers read them only
 * through the getters.
 */
class OrderDetailsFragmentArgs(
    orderNumber: String,
    storeChain: String
) : NavArgs {
    private val orderNumber : String

    private val storeChain : String

    fun getOrderNumber(): String {
        return this.orderNumber
    }

    fun getStoreChain(): String {
        return this.storeChain
    }

    init {
        this.orderNumber = orderNumber
        this.storeChain = storeChain
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is OrderDetailsFragmentArgs) {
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
        // The hash is orderNumber's hash times 31 plus storeChain's hash, with Int overflow
        // wrapping around; for hashes 1 and 2 the result is 33.
        return this.orderNumber.hashCode() * 31 + this.storeChain.hashCode()
    }

    override fun toString(): String {
        return "OrderDetailsFragmentArgs(orderNumber=" + this.orderNumber + ", storeChain=" + this.storeChain + ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderDetailsFragmentArgs {
            val orderNumber: String
            val storeChain: String
            // The class loader is set before any value is read, so values are unparcelled with
            // this class's loader.
            bundle.classLoader = OrderDetailsFragmentArgs::class.java.classLoader
            if (bundle.containsKey("orderNumber")) {
                orderNumber = bundle.getString("orderNumber")
                    ?: throw IllegalArgumentException("Argument \"orderNumber\" is marked as non-null but was passed a null value.")
                if (bundle.containsKey("storeChain")) {
                    storeChain = bundle.getString("storeChain")
                        ?: throw IllegalArgumentException("Argument \"storeChain\" is marked as non-null but was passed a null value.")
                    return OrderDetailsFragmentArgs(orderNumber, storeChain)
                } else {
                    throw IllegalArgumentException("Required argument \"storeChain\" is missing and does not have an android:defaultValue")
                }
            } else {
                throw IllegalArgumentException("Required argument \"orderNumber\" is missing and does not have an android:defaultValue")
            }
        }
    }

}
