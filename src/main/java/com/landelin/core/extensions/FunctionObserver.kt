/*
 * Wraps a plain function as a LiveData Observer, with equality and hashing that follow the wrapped
 * function.
 */
package com.landelin.core.extensions

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T) -> Unit) :
    Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) = function(value)

    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter)
            /**
             * Any Observer adapter holding the same function counts as equal, even if it is a
             * different wrapper instance.
             */
            function == other.functionDelegate
        else false

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = function.hashCode()
}
