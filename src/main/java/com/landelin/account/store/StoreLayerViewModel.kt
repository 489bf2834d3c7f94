/*
 * Exposes the selected store to the My store tab as LiveData of one-time layer events.
 */
package com.landelin.account.store

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.landelin.core.base.BaseViewModel
import com.landelin.core.event.EventWrapper
import com.landelin.repositories.store.StoreRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * distinctUntilChanged drops repeated equal store values, so emitting the same store again
 * produces no new event. asLiveData starts collecting once the LiveData gains an observer.
 */
class StoreLayerViewModel @Inject constructor(
    storeRepository: StoreRepository
) : BaseViewModel() {
    /** A new event each time the selected store changes (or is cleared). */
    val storeLayerEvent: LiveData<EventWrapper<out StoreLayerEvent>> =
        StoreLayerEventFlow(storeRepository.observeSelectedStore().distinctUntilChanged()).asLiveData()
}
