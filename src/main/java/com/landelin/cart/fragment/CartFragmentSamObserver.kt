package com.landelin.cart.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * A Single Abstract Method (SAM) observer for LiveData.
 *
 * This class implements the [Observer] interface by delegating to the [observe] block.
 * Two such observers are equal when they wrap the same function.
 *
 * @param T The type of value being observed. This is the same type as the LiveData's value.
 *
 * @property observe The observation logic to be executed when the LiveData's value changes.
 * This block is called with the new value every time a change is observed.
 */

internal class CartFragmentSamObserver<T>(private val observe: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) = observe(t)

    /**
     * Exposes the wrapped function so that equality can compare observers by function.
     */
    override fun getFunctionDelegate(): Function<*> =
        observe

    /**
     * Equality follows the wrapped function, so removing a new wrapper around the same function
     * matches the registered observer. hashCode agrees with this.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && observe == other.getFunctionDelegate()

    override fun hashCode(): Int = observe.hashCode()
}
