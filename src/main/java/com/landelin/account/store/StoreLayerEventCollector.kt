package com.landelin.account.store

import com.landelin.core.event.EventWrapper
import com.landelin.repositories.model.storelocatormodel.StoreModel
import kotlinx.coroutines.flow.FlowCollector

/** Turns each selected-store value into a one-time layer event: a store, or none set. */
class StoreLayerEventCollector(
    private val collector: FlowCollector<EventWrapper<out StoreLayerEvent>>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val event = if (value is StoreModel) StoreLayerEvent.UserStoreSet(value) else StoreLayerEvent.NoStoreSet
        collector.emit(EventWrapper(event))
    }
}
