/*
 * Hands out trace spans from one collector, preferring collector over defaultCollector. It
 * remembers which collector it used so that findOldestSpan can search that collector's open spans.
 */
package com.evdedex.infra.otel

import com.evdedex.infra.otel.models.OtlpAttribute
import com.evdedex.infra.otel.models.OtlpResource
import kotlin.random.Random

object LPTelemetryManager {

    private var defaultCollector: LPTraceSpanCollector? = null
    private var collector: LPTraceSpanCollector? = null
    internal var resource: OtlpResource? = null

    /**
     * This is set once at initialization, and each startSpanWithAttributes call that gets past the
     * NOT_TRACKING check sets it again.
     */
    private var activeCollector = collector ?: defaultCollector
    /**
     * A number from 1 to 99, because the upper bound is exclusive; it stays fixed for the life of
     * the process.
     */
    val sampleSeed = Random.nextInt(1, 100)
    private val emptyAttributes = emptyList<OtlpAttribute>()

    var enabled: Boolean = true

    @JvmStatic
    fun startSpan(dataType: LPTraceType): LPTraceSpan? {
        return startSpanWithAttributes(dataType, emptyAttributes)
    }

    @JvmStatic
    fun startSpanWithAttributes(dataType: LPTraceType, attributes: List<OtlpAttribute>): LPTraceSpan? {
        if (LPTraceType.NOT_TRACKING == dataType) {
            return null
        }

        val collector = this.collector ?: defaultCollector
        activeCollector = collector
        return collector?.startSpan(dataType, attributes)
    }

    /**
     * Returns the earliest-started open span whose name equals the type's value, or null. Start
     * times have only millisecond resolution, so spans started in the same millisecond tie.
     */
    internal fun findOldestSpan(traceType: LPTraceType): LPTraceSpan? {
        return activeCollector?.activeSpans?.values?.asSequence()
            ?.filter { it.name == traceType.getValue() }
            ?.minByOrNull { it.startTime }
    }
}
