/*
 * Top-level trace payload, serialized to JSON as the exporter's request body.
 */
package com.evdedex.infra.otel.models

data class OtlpTraceSpan(
    val resourceSpans: List<OtlpResourceSpan>
)
