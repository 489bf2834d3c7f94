package com.evdedex.monitoring.requests

import com.evdedex.infra.log.LPLog
import com.evdedex.monitoring.MonitoringFactory
import com.evdedex.monitoring.sdk.callbacks.EngagementCallback
import org.json.JSONObject

/**
 * A monitoring request whose answer is a JSON object for an [EngagementCallback]. A failed send is
 * retried up to [retriesLeft] times before the error is reported.
 */
abstract class BaseMonitoringRequest(protected val engagementCallback: EngagementCallback) {

    var retriesLeft: Int = MAX_RETRIES

    abstract val tag: String

    /**
     * Parses the body, lets the subclass keep what it needs, then reports it on the main thread.
     * A body that is not JSON is reported as an error.
     */
    open fun onRequestSuccess(response: String?) {
        val json = try {
            JSONObject(response ?: "")
        } catch (e: Exception) {
            onRequestFailed(Exception("$tag: invalid response: $response", e))
            return
        }
        handleResponse(json)
        MonitoringFactory.queue { engagementCallback.onSuccess(json) }
    }

    open fun onRequestFailed(exception: Exception) {
        LPLog.w(tag, "Request failed: ${exception.message}")
        MonitoringFactory.queue { engagementCallback.onError(exception) }
    }

    protected open fun handleResponse(response: JSONObject) {}

    companion object {
        const val MAX_RETRIES = 3
        const val RETRY_DELAY_MS = 1000L
    }
}
