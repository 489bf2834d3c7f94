/*
 * Tracks open spans by ID and moves ended spans into a queue. Once the queue grows past batchSize,
 * it sends the spans as OtlpSpan records to every exporter. startSpan creates and registers a
 * span. end stamps the span, queues it, may flush, and then removes it from the open map; discard
 * only removes it. The open map is concurrent, the queue is synchronized, and flush takes its
 * snapshot and clears the queue under one lock.
 */
package com.evdedex.infra.otel

import com.evdedex.infra.log.LPLog
import com.evdedex.infra.otel.exporters.OtlpExporter
import com.evdedex.infra.otel.models.OtlpAttribute
import com.evdedex.infra.otel.models.OtlpSpan
import okhttp3.internal.toImmutableList
import java.util.Collections
import java.util.Random
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class LPTraceSpanCollector(
    var exporters: List<OtlpExporter> = listOf(),
    val batchSize: Int = -1) : LPTraceSpanDelegate {

    private val endedSpans: MutableList<LPTraceSpan> = Collections.synchronizedList(mutableListOf())
    internal val activeSpans = ConcurrentHashMap<String, LPTraceSpan>()
    /**
     * When this is set, new spans join its trace and name it as their parent; otherwise each span
     * starts a new trace.
     */
    internal var parentSpan: LPTraceSpan? = null

    fun startSpan(dataType: LPTraceType, attributes: List<OtlpAttribute>): LPTraceSpan {
        val traceId: String
        val parentSpanId: String?

        val parent = parentSpan
        if (parent != null) {
            parentSpanId = parent.spanId
            traceId = parent.traceId
        } else {
            parentSpanId = null
            // 16 random bytes give a 32-character hex trace ID, and the 8-byte span ID below gives
            // 16 characters. Negative bytes still format as two hex digits.
            val bytes = ByteArray(16)
            Random().nextBytes(bytes)
            traceId = bytes.joinToString("") { "%02x".format(it) }
        }

        val bytes = ByteArray(8)
        Random().nextBytes(bytes)
        val spanId = bytes.joinToString("") { "%02x".format(it) }

        val span = LPTraceSpan(
            dataType.getValue(),
            TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis()),
            spanId,
            traceId,
            parentSpanId,
            attributes,
            collector = this,
        )
        activeSpans[spanId] = span
        LPLog.d(TAG, "begin span has id = $spanId")
        return span
    }

    internal fun discard(id: String) {
        activeSpans.remove(id)
    }

    internal fun end(id: String) {
        // An unknown ID, a discarded ID, or an ID that has already ended does nothing here.
        val activeSpan = activeSpans[id] ?: return
        if (activeSpan.endTime == null) {
            activeSpan.endTime = TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis())
            endedSpans.add(activeSpan)
            LPLog.d(TAG, "ended span has id = ${activeSpan.spanId}")
            // With a batchSize of 10, the eleventh queued span triggers the flush.
            if (batchSize > 0 && endedSpans.size > batchSize) {
                flush()
            }
            activeSpans.remove(id)
        }
    }

    private fun flush() {
        // With no exporters, the ended spans stay in the queue.
        if(exporters.isEmpty()) {
            return
        }

        if (endedSpans.isEmpty()) {
            return
        }
        // The array snapshot is taken and the list cleared together, then mapped into immutable OtlpSpan copies.
        val snapshot = synchronized(endedSpans) { endedSpans.toTypedArray().also { endedSpans.clear() } }
        val tempSpans = snapshot.map { tempSpan ->
            val finalAttributes = tempSpan.attributes.toImmutableList()
            OtlpSpan(tempSpan.name,
                tempSpan.startTime,
                tempSpan.spanId,
                tempSpan.traceId,
                tempSpan.endTime,
                tempSpan.parentSpanId,
                attributes = finalAttributes) }
        for(exporter in exporters) {
            exporter.sendSpans(tempSpans)
        }
    }

    companion object {
        private const val TAG = "LPTraceSpanCollector"
    }
}
