/*
 * Sends the SDE report for the session and visitor ids that an engagement answer left in the
 * shared params cache. If either id is missing or empty, it fails at once through the base
 * request. The ids go in the URL query, and the page, entry points, attributes and token go in a
 * JSON body. A failed post is retried by BaseMonitoringRequestCallback.
 */
package com.evdedex.monitoring.requests

import android.content.Context
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.http.HttpHandler
import com.evdedex.infra.network.http.body.LPJSONObjectBody
import com.evdedex.infra.network.http.request.HttpPostRequest
import com.evdedex.infra.otel.LPTraceType
import com.evdedex.monitoring.MonitoringFactory
import com.evdedex.monitoring.sdk.MonitoringParams
import com.evdedex.monitoring.sdk.callbacks.EngagementCallback
import org.json.JSONObject

/**
 * Reports the visitor's engagement attributes (SDEs) for the current session to the engagement
 * service. Needs a session from an earlier engagement request; without one the callback gets an
 * error and nothing is sent.
 */
class SendSdeRequest(
    val context: Context,
    val params: MonitoringParams?,
    val token: String?,
    engagementCallback: EngagementCallback
) : BaseMonitoringRequest(engagementCallback) {

    override val tag: String = "SendSdeRequest"

    private val paramsCache = MonitoringFactory.dependencyContainer.monitoringParamsCache

    fun execute() {
        val sessionId = paramsCache?.sessionId
        val visitorId = paramsCache?.visitorId
        // Both ids are needed for the URL; this failure goes straight to onRequestFailed, so no
        // HTTP call and no retry happen.
        if (sessionId.isNullOrEmpty() || visitorId.isNullOrEmpty()) {
            onRequestFailed(Exception("Cannot send SDEs: no engagement session yet"))
            return
        }
        // Format order: domain, account id, visitor id, session id for %1 to %4.
        val url = String.format(SDE_URL, paramsCache?.sharkDomain, paramsCache?.accountId, visitorId, sessionId)
        val body = JSONObject()
        params?.pageId?.let { body.put("pageId", it) }
        params?.entryPoints?.let { body.put("entryPoints", it) }
        params?.engagementAttributes?.let { body.put("engagementAttributes", it) }
        token?.let { body.put("idpToken", it) }

        val httpRequest = HttpPostRequest(url, LPTraceType.SHARK_SEND_SDE_REQ)
        httpRequest.body = LPJSONObjectBody(body)
        // The body is indented by four spaces and passed through LPLog.mask before it reaches the
        // log.
        LPLog.d(tag, "Sending body: " + LPLog.mask(body.toString(4)))
        // The callback keeps this httpRequest object so a retry resubmits the same request; it is
        // set before execute so the first result already reaches it.
        httpRequest.callback = BaseMonitoringRequestCallback(this, httpRequest)
        HttpHandler.execute(httpRequest)
    }

    companion object {
        private const val SDE_URL = "https://%1\$s/api/account/%2\$s/app/report?vid=%3\$s&sid=%4\$s&v=1.0"
    }
}
