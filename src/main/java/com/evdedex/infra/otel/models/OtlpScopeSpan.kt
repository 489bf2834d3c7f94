/*
 * Pairs an instrumentation scope with the spans it recorded in one batch.
 */
package com.evdedex.infra.otel.models

data class OtlpScopeSpan(
    val scope: OtlpScope, val spans: ArrayList<OtlpSpan>
)
