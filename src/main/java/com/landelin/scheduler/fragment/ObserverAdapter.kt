package com.landelin.scheduler.fragment

import androidx.lifecycle.Observer

/**
Adapts a Kotlin function to a LiveData Observer.
 */
internal class ObserverAdapter<T>(
    private val function: (T) -> Unit,
) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }
}
