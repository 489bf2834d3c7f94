/*
 * Adapts a function that takes a nullable value into a LiveData Observer whose equality and hash
 * follow the wrapped function, so two observers wrapping the same function compare equal.
 */
package com.landelin.moderncart.checkout.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(val function: (T?) -> Unit) : Observer<T>, FunctionAdapter {
  override fun onChanged(value: T) = function(value)
  override fun getFunctionDelegate(): Function<*> = function
  /**
   * The other object must be an Observer that also implements FunctionAdapter, with an equal
   * delegate. Anything else is unequal.
   */
  override fun equals(other: Any?): Boolean {
    val isInstance = other is Observer<*> && other is FunctionAdapter
    return if (isInstance) getFunctionDelegate() == (other as FunctionAdapter).functionDelegate
    else false
  }

  override fun hashCode(): Int = function.hashCode()
}
