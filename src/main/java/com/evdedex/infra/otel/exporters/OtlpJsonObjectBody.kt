/*
 * Supplies a Gson JsonObject as an HTTP request body: its JSON string on each get, typed
 * application/json, marked for gzip.
 */
package com.evdedex.infra.otel.exporters

import com.evdedex.infra.network.http.body.HttpRequestBody
import com.nimbusds.jose.shaded.gson.JsonObject

class OtlpJsonObjectBody(private val jsonObject: JsonObject) : HttpRequestBody {
    override fun get(): Any {
        return jsonObject.toString()
    }

    override fun getContentType(): String {
        return "application/json"
    }

    override fun isGzip(): Boolean {
        return true
    }
}
