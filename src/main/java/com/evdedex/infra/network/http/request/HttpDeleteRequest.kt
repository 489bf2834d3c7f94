package com.evdedex.infra.network.http.request

import com.evdedex.infra.network.http.body.HttpRequestBody
import com.evdedex.infra.otel.LPTraceType

/**
 * An HttpRequest with DELETE method

 * @param url      the URL for the request
 * @param method   the HTTP method of the request
 * @param type     trace type of the request
 */
class HttpDeleteRequest(url: String, method: HttpRequest.HttpMethod, type: LPTraceType) : HttpRequest(url, method, type) {

    /**
     * DELETE requests never carry a body, so this always returns null whatever the constructor
     * received.
     */
    override fun getBody(): HttpRequestBody? = null

    companion object {
        val DELETE_METHOD = HttpRequest.HttpMethod.DELETE
    }
}
