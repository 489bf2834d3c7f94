/*
 * Instrumentation scope identity, whose defaults the HTTP exporter uses unchanged.
 */
package com.evdedex.infra.otel.models

data class OtlpScope(
    val name: String = "android.mobile.traces",
    val version: String = "1.0.0"
)
