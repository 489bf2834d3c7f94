/*
 * Exposes an untyped upstream flow as a flow of wrapped store-layer events; collecting it collects
 * the upstream through a StoreLayerEventCollector wrapping the downstream collector.
 */
package com.landelin.account.store

import com.landelin.core.event.EventWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StoreLayerEventFlow(private val upstream: Flow<Any?>) : Flow<EventWrapper<out StoreLayerEvent>> {
    override suspend fun collect(collector: FlowCollector<EventWrapper<out StoreLayerEvent>>) {
        upstream.collect(StoreLayerEventCollector(collector))
    }
}
