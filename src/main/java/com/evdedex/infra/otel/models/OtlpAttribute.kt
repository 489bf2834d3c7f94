/*
 * One key/value attribute whose value is a string or long variant.
 */
package com.evdedex.infra.otel.models

data class OtlpAttribute(
    val key: String,
    val value: OtlpValueData
)
