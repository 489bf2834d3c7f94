package com.landelin.reusuableui.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

/**
 * Emits block's result when either source changes; sources are observed only while the result has
 * active observers.
 */
fun <T, U, R> MutableLiveData<T>.combineLiveDataEmitLastChanged(
    liveData: LiveData<U>,
    block: (T?, U?) -> R?
): MediatorLiveData<R> {
    val result = MediatorLiveData<R>()

    // A change of this source passes no value for the other source
    result.addSource(this) {
        result.value = block.invoke(this.value, null)
    }
    // This source passes both current values.
    result.addSource(liveData) {
        result.value = block.invoke(this.value, liveData.value)
    }
    return result
}

/**
 * Emits block's result with the current values of both sources whenever either of them changes;
 * sources are observed only while the result has active observers.
 */
fun <T, U, R> LiveData<T>.combineLiveData(
    liveData: LiveData<U>,
    block: (T?, U?) -> R?
): MediatorLiveData<R> {
    val result = MediatorLiveData<R>()
    result.addSource(this) {
        result.value = block.invoke(this.value, liveData.value)
    }
    result.addSource(liveData) {
        result.value = block.invoke(this.value, liveData.value)
    }
    return result
}
