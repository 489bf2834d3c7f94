/*
 * Downloads a JWK set from the given domain and returns one key from it to the callback, wrapped
 * in a JWKInfo with its key ID. execute does the whole job on the calling thread: it opens a
 * telemetry span, fetches and parses the set, then picks a key. Each exit closes the span before
 * it calls the callback once. The span is discarded on every failure or empty result and ended
 * only on success.
 */
package com.evdedex.infra.network.http.requests

import com.evdedex.infra.Command
import com.evdedex.infra.configuration.Configuration
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.model.JWKInfo
import com.evdedex.infra.otel.LPTelemetryAttributeKey
import com.evdedex.infra.otel.LPTelemetryManager
import com.evdedex.infra.otel.LPTraceType
import com.evdedex.infra.otel.models.OtlpAttribute
import com.evdedex.infra.otel.models.OtlpValueData
import com.evdedex.messaging.network.http.GeneratePKCEParamsCallback
import com.nimbusds.jose.jwk.JWK
import com.nimbusds.jose.jwk.JWKSet
import com.nimbusds.jose.util.DefaultResourceRetriever

import java.net.URL

/**
 * The request used to get JWKSSet and then parse from it a JWKInfo
 */
class JWKSRequest
/**
 * created a new inst
 * @param domain the domain to load the JWK set from
 * @param callback  the callback
 */
(private val domain: String, private val callback: GeneratePKCEParamsCallback) : Command {

    override fun execute() {
        // The span attributes record this formatted URL, not the URL that Configuration.serviceUrl
        // returns for the actual request.
        val jwkSetUrlString = String.format("https://%s/well-known/jwks", domain)
        val attributes = mutableListOf<OtlpAttribute>()
        attributes.add(OtlpAttribute(LPTelemetryAttributeKey.URL_FULL.getValue(), OtlpValueData.StringValue(jwkSetUrlString)))
        attributes.add(OtlpAttribute(LPTelemetryAttributeKey.METHOD.getValue(), OtlpValueData.StringValue("GET")))

        // The span can be null, for example when no collector is set, so every later call on it is
        // null-safe.
        val span = LPTelemetryManager.startSpanWithAttributes(LPTraceType.GET_JWKS_KEY_REQ, attributes)

        val jwkSet: JWKSet
        try {
            //download the JWK Set:
            val jwkSetURL: URL
            jwkSetURL = URL(Configuration.serviceUrl(jwkSetUrlString))

            val retriever = DefaultResourceRetriever()
            // Both timeouts are 30 seconds. A body over the 300000-byte limit makes retrieval
            // throw, and that lands in the catch below.
            retriever.connectTimeout = 30000 // msec
            retriever.readTimeout = 30000    // msec
            retriever.sizeLimit =  300000
            jwkSet = JWKSet.parse(retriever.retrieveResource(jwkSetURL).content)

        } catch (e: Exception) {
            LPLog.d(TAG, "Failed to load jwkSet from: $jwkSetUrlString")
            span?.discard()
            callback.onError(e)
            return
        }

        val keys = jwkSet.keys
        // An empty key set is reported as a success with a null result, not as an error.
        if (keys.size <= 0) {
            LPLog.d(TAG, "jwkSet is blank")
            span?.discard()
            callback.onSuccess(null)
            return
        }
        val kId = keys[0].keyID

        // get the key whose id matches the first key's id:
        var jwk: JWK? = null
        // kId comes from keys[0], so this loop returns keys[0] whenever that key has a non-null
        // ID. If its ID is null, nothing matches and the error path below runs.
        for (item in keys) {
            if (item.keyID != null && item.keyID == kId) {
                jwk = item
                break
            }
        }
        if (jwk == null) {
            LPLog.d(TAG, "jwkSet has no key with a key id")
            span?.discard()
            callback.onError(Exception("jwkSet has no key with a key id"))
            return
        }
        span?.end()
        callback.onSuccess(JWKInfo(jwk!!, kId))
    }

    companion object {
        private val TAG = "JWKSRequest"
    }

}
