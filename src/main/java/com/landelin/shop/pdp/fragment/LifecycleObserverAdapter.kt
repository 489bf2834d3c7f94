/*
 * Wraps a plain function as a LiveData Observer, forwarding each change to it.
 */
package com.landelin.shop.pdp.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LifecycleObserverAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(t: Any?) =
        function.invoke(t)


    override fun getFunctionDelegate(): Function<*> =
        function

    /**
     * Two adapters that wrap the same function are equal and hash alike, since both checks use the
     * delegate.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
                function == other.getFunctionDelegate()

    override fun hashCode(): Int =
        function.hashCode()
}
