/*
 * Sealed set of event payloads for the performance monitor. When InstanaPerformanceMonitorImp
 * serializes an event to a string map, the Gson @SerializedName values become the metadata keys,
 * and null fields are left out of that map.
 */
package com.landelin.core.perf_monitoring

import com.google.gson.annotations.SerializedName

sealed class CustomPerformanceMonitorEvent {
    /**
     * reportCustomEvent reports this type under the fixed name Network Parsing Event and ignores
     * the name it is passed.
     */
    data class UnexpectedNetworkResponseEvent(
        @SerializedName("service")
        val service: String,
        @SerializedName("field")
        val field: String,
        @SerializedName("actual")
        val actualValue: String
    ) : CustomPerformanceMonitorEvent()

    // General Performance event
    data class PerformanceEvent(
        @SerializedName("Vendor Name")
        val vendorName: String? = null,
        @SerializedName("Response Code")
        val responseCode: Int? = null,
        @SerializedName("Response Message")
        val responseMessage: String? = null,
        @SerializedName("Error Message")
        val errorMessage: String? = null
    ) : CustomPerformanceMonitorEvent()

    data class InfoEvent(
        @SerializedName("Value")
        val value: String? = null,
        @SerializedName("DSG_UID")
        val dsgUID: String? = null,
        @SerializedName("CustomInfo")
        val customInfo: String? = null
    ) : CustomPerformanceMonitorEvent()

    companion object
}
