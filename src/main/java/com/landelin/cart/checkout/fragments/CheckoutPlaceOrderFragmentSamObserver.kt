/*
 * Passes each LiveData value straight to the wrapped lambda, and makes equality and the hash code
 * follow that lambda rather than the wrapper object.
 */
package com.landelin.cart.checkout.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a Kotlin function to a LiveData Observer
internal class CheckoutPlaceOrderFragmentSamObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Any Observer that is also a FunctionAdapter with an equal delegate counts as equal, not only
     * instances of this class.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*> &&
        other is FunctionAdapter &&
        function == other.getFunctionDelegate()

    override fun getFunctionDelegate(): Function<*> =
        function

    override fun hashCode(): Int = function.hashCode()
}
