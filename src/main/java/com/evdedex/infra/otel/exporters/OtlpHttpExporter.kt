/*
 * Wraps a batch of spans in the nested OTLP trace structure (trace, then resource spans, then
 * scope spans, then spans) together with the configured resource. It serializes that structure to
 * JSON with Gson and queues it as an HTTP POST to endpointUrl. Both endpointUrl and resource must
 * be assigned before export runs, because reading an unset lateinit property throws. HttpHandler
 * sends the request asynchronously. Success or failure is only logged, so a batch that fails is
 * not retried.
 */
package com.evdedex.infra.otel.exporters

import com.evdedex.infra.ICallback
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.http.HttpHandler
import com.evdedex.infra.network.http.request.HttpPostRequest
import com.evdedex.infra.otel.LPTraceType
import com.evdedex.infra.otel.models.OtlpResource
import com.evdedex.infra.otel.models.OtlpResourceSpan
import com.evdedex.infra.otel.models.OtlpScope
import com.evdedex.infra.otel.models.OtlpScopeSpan
import com.evdedex.infra.otel.models.OtlpSpan
import com.evdedex.infra.otel.models.OtlpTraceSpan
import com.nimbusds.jose.shaded.gson.Gson
import com.nimbusds.jose.shaded.gson.JsonElement

/**
 * OtlpExporter implementation using HTTP (OTLP over HTTP).
 * @property endpointUrl The OTLP endpoint URL.
 * @property resource The OTEL resource.
 */
@Suppress("java_class_literal_must_be_kotlin_class_literal")
class OtlpHttpExporter : OtlpExporter {
    private companion object {
        private const val TAG = "OtlpHttpExporter"
        private const val REQUEST_TIMEOUT_MS = 30 * 1_000 // 30 seconds
    }

    lateinit var endpointUrl: String
    lateinit var resource: OtlpResource

    /**
     * Each call sends all the given spans in one request under a single default scope, and an
     * empty list still produces a request.
     */
    override fun export(spans: ArrayList<OtlpSpan>) {
        val scope = OtlpScopeSpan(OtlpScope(), spans)
        val traceSpans = OtlpTraceSpan(listOf(OtlpResourceSpan(listOf(scope), resource)))

        val gson = Gson()

        val jsonElement: JsonElement = gson.toJsonTree(traceSpans, OtlpTraceSpan::class.java)
        // asJsonObject holds because the root is the OtlpTraceSpan object, not an array or
        // primitive.
        val jsonObject = jsonElement.asJsonObject
        LPLog.d(TAG, "Otel export body: ${jsonObject}")

        val otlpPostRequest = HttpPostRequest(endpointUrl, LPTraceType.NOT_TRACKING)
        // The body reports gzip as enabled and turns the object into its JSON string when it is
        // read.
        otlpPostRequest.setRequestBody(OtlpJsonObjectBody(jsonObject))
        otlpPostRequest.addHeader("Content-type", "application/json")
        otlpPostRequest.addHeader("Accept", "application/json")
        otlpPostRequest.setHttpCallbacks(object : ICallback<String, Exception> {
            override fun onSuccess(data: String?) {
                LPLog.d(TAG, "onSuccess")
            }

            override fun onError(error: Exception?) {
                LPLog.d(TAG, "onError")
            }
        })

        LPLog.d(TAG, "Otel sendPostRequest: url : ${otlpPostRequest.url}")
        // 30 * 1_000 gives 30 000 ms, and it is set before the request is enqueued.
        otlpPostRequest.timeout = REQUEST_TIMEOUT_MS
        HttpHandler.enqueueHttp(otlpPostRequest)
    }
}
