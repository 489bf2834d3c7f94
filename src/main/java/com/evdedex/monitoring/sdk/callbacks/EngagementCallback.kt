package com.evdedex.monitoring.sdk.callbacks

import org.json.JSONObject

/**
 * Result of an engagement or SDE request, always delivered on the main thread.
 */
interface EngagementCallback {
    /**
     * The service's answer as JSON (the engagement details and the session it belongs to).
     */
    fun onSuccess(response: JSONObject)

    fun onError(error: Exception)
}
