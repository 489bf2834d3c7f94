package com.evdedex.monitoring.requests

import com.evdedex.infra.ICallback
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.http.HttpHandler
import com.evdedex.infra.network.http.request.HttpRequest

/**
 * Hands the outcome of [httpRequest] to [request]. A failure sends the same HTTP request again
 * after a growing delay while the request has retries left; the last failure is reported.
 */
class BaseMonitoringRequestCallback(
    private val request: BaseMonitoringRequest,
    private val httpRequest: HttpRequest
) : ICallback<String, Exception> {

    override fun onSuccess(value: String?) {
        request.onRequestSuccess(value)
    }

    override fun onError(error: Exception) {
        if (request.retriesLeft > 0) {
            val attempt = BaseMonitoringRequest.MAX_RETRIES - request.retriesLeft + 1
            request.retriesLeft--
            LPLog.d(request.tag, "Retrying request, attempt $attempt: ${error.message}")
            HttpHandler.submitRequestDelayed(httpRequest, BaseMonitoringRequest.RETRY_DELAY_MS * attempt)
        } else {
            request.onRequestFailed(error)
        }
    }
}
