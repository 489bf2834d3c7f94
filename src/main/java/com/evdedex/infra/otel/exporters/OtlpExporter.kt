package com.evdedex.infra.otel.exporters

import com.evdedex.infra.otel.models.OtlpSpan

/**
 * Sends finished spans somewhere. The collector hands over each flushed batch through
 * [sendSpans].
 */
interface OtlpExporter {

    fun export(spans: ArrayList<OtlpSpan>)

    fun sendSpans(spans: List<OtlpSpan>) {
        export(ArrayList(spans))
    }
}
