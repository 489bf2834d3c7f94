/*
 * Wraps a Kotlin function as a LiveData Observer that passes each value on to it, with equality
 * and hash based on that function.
 */
package com.landelin.shop.pdp.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ProductDetailsObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        val thisFunction = getFunctionDelegate()
        // Any Observer that also exposes a function delegate counts as equal when the delegates
        // match, whatever its class.
        return if (other is Observer<*> && other is FunctionAdapter) {
            thisFunction == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
