/*
 * Chain step that builds a get-engagement request and posts it over HTTP. A GetEngagementRequest
 * supplies the URL and JSON body, and the body is logged masked. BaseMonitoringRequestCallback
 * wraps both the request and the HTTP request, so the response is handled with that request
 * object.
 */
package com.evdedex.monitoring.connection.tasks

import android.content.Context
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.http.HttpHandler
import com.evdedex.infra.network.http.body.LPJSONObjectBody
import com.evdedex.infra.network.http.request.HttpPostRequest
import com.evdedex.infra.network.http.request.HttpRequest
import com.evdedex.infra.otel.LPTraceType
import com.evdedex.monitoring.connection.MonitoringTaskHandler
import com.evdedex.monitoring.requests.BaseMonitoringRequestCallback
import com.evdedex.monitoring.requests.GetEngagementRequest
import com.evdedex.monitoring.sdk.MonitoringParams
import com.evdedex.monitoring.sdk.callbacks.EngagementCallback

class GetEngagementTask(
    val context: Context,
    val skills: List<String>?,
    val params: MonitoringParams?,
    val callback: EngagementCallback,
    val forceRefresh: Boolean
) : MonitoringTaskHandler {

    companion object {
        private const val TAG = "GetEngagementTask"
    }

    /**
     * GetEngagement task runner!
     * Sends the get engagement request, using the token received from the previous task if there is one.
     */
    override fun execute(args: Map<String, Any?>) {
        LPLog.i(TAG, "executeNextTask: Starting $TAG")
        val getEngagementRequest = GetEngagementRequest(
            context = context,
            skills = skills,
            params = params,
            token = args["token"].takeIf { it is String && it.isNotEmpty() }?.toString(),
            engagementCallback = callback,
            forceRefresh = forceRefresh
        )
        val requestBuilder: HttpRequest = HttpPostRequest(
            getEngagementRequest.getUrl(),
            LPTraceType.SHARK_GET_ENGAGEMENT_REQ
        )
        // The body is built from the same skills and params that were given to the request
        // constructor.
        val payload =
            getEngagementRequest.buildBody(skills, params)
        requestBuilder.body = LPJSONObjectBody(payload)
        LPLog.d(
            "BaseMonitoringRequest",
            "Sending body: " + LPLog.mask(payload.toString(4))
        )
        requestBuilder.callback = BaseMonitoringRequestCallback(getEngagementRequest, requestBuilder)
        HttpHandler.execute(requestBuilder)
    }
}
