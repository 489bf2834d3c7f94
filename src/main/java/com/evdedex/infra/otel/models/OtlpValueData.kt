/*
 * An attribute value that is exactly one of the string or long variants.
 */
package com.evdedex.infra.otel.models

sealed class OtlpValueData {
    data class StringValue(val stringValue: String) : OtlpValueData()
    data class LongValue(val longValue: Long) : OtlpValueData()
}
