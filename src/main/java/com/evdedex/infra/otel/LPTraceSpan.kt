/*
 * Holds one span's data while the span is open. end and discard pass its spanId to the owning
 * collector, which then records the end time or drops the span.
 */
package com.evdedex.infra.otel

import com.evdedex.infra.otel.models.OtlpAttribute
import com.evdedex.infra.otel.models.OtlpValueData

class LPTraceSpan(
    val name: String,
    val startTime: Long,
    val spanId: String,
    val traceId: String,
    val parentSpanId: String?,
    attributes: List<OtlpAttribute>,
    private val collector: LPTraceSpanCollector) {
    /**
     * Stays null until the collector ends the span, and the collector only ends a span whose
     * endTime is still null.
     */
    var endTime: Long? = null
    val attributes = attributes.toMutableList()

    /**
     * Null values are skipped. A key that is already present is appended again, not replaced.
     */
    fun addLongAttribute(key: LPTelemetryAttributeKey, item: Long?) {
        if (item != null) {
            val attr = OtlpAttribute(key.getValue(), OtlpValueData.LongValue(item))
            attributes.add(attr)
        }
    }

    fun addStringAttribute(key: LPTelemetryAttributeKey, item: String?) {
        if (item != null) {
            val attr = OtlpAttribute(key.getValue(), OtlpValueData.StringValue(item))
            attributes.add(attr)
        }
    }

    fun discard() {
        collector.discard(spanId)
    }

    fun end() {
        collector.end(spanId)
    }

}
