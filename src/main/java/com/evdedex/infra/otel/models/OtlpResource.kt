/*
 * Describes the emitting source as attributes, attached once per exported batch.
 */
package com.evdedex.infra.otel.models

data class OtlpResource(
    val attributes: List<OtlpAttribute>
)
