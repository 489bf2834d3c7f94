/*
 * One span with Unix-nanosecond timestamps; end time and parent stay null unless given, and kind
 * defaults to 3.
 */
package com.evdedex.infra.otel.models

data class OtlpSpan(
    val name: String,
    val startTimeUnixNano: Long,
    val spanId: String,
    val traceId: String,
    val endTimeUnixNano: Long? = null,
    val parentSpanId: String? = null,
    val kind: Int = 3,
    val attributes: List<OtlpAttribute>
)
