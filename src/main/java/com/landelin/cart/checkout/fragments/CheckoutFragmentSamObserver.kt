/*
 * Adapts a Kotlin function to a LiveData Observer and forwards each value to it; equality and hash
 * follow the wrapped function, so two adapters around one function compare equal.
 */
package com.landelin.cart.checkout.fragments

import androidx.lifecycle.Observer

internal class CheckoutFragmentSamObserver(
    private val function: Function1<Any?, Unit>,
) : Observer<Any?>,
    kotlin.jvm.internal.FunctionAdapter {
    override fun onChanged(value: Any?): Unit = function(value)

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is kotlin.jvm.internal.FunctionAdapter) {
            function == other.getFunctionDelegate()
        } else {
            false
        }

    override fun hashCode(): Int =
        function.hashCode()
}
