/*
 * Adapts a function to a LiveData Observer that forwards each value.
 */
package com.landelin.moderncart.checkout.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverWrapper<T>(
    private val function: Function1<T?, Unit>,
): Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        this.function(value)
    }

    /**
     * Equality compares the wrapped functions, so two wrappers of the same function match, letting
     * removeObserver find a registration made with another wrapper.
     */
    override fun equals(other: Any?): Boolean =
        (other is Observer<*> && other is FunctionAdapter) && this.getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()

    override fun hashCode(): Int =
        this.function.hashCode()
}
