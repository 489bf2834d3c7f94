/*
 * Builds the engagement request's URL and JSON body from the shared monitoring params cache and
 * the caller's values, and writes the session and visitor ids of each answer back into that cache.
 * SendSdeRequest reads those same cached ids, so an engagement answer has to arrive before SDEs
 * can be sent.
 */
package com.evdedex.monitoring.requests

import android.content.Context
import com.evdedex.monitoring.MonitoringFactory
import com.evdedex.monitoring.sdk.MonitoringParams
import com.evdedex.monitoring.sdk.callbacks.EngagementCallback
import org.json.JSONArray
import org.json.JSONObject

/**
 * Asks the engagement service which engagement fits the visitor (skills, page, entry points,
 * attributes). The session and visitor ids of the answer are kept, and sent with the next request
 * unless [forceRefresh] asks for a new session.
 */
class GetEngagementRequest(
    val context: Context,
    val skills: List<String>?,
    val params: MonitoringParams?,
    val token: String?,
    engagementCallback: EngagementCallback,
    val forceRefresh: Boolean
) : BaseMonitoringRequest(engagementCallback) {

    override val tag: String = "GetEngagementRequest"

    private val paramsCache = MonitoringFactory.dependencyContainer.monitoringParamsCache

    /**
     * Positional format: the cached domain fills %1 and the account id fills %2.
     */
    fun getUrl(): String =
        String.format(ENGAGEMENT_URL, paramsCache?.sharkDomain, paramsCache?.accountId)

    fun buildBody(skills: List<String>?, params: MonitoringParams?): JSONObject {
        val body = JSONObject()
        // With forceRefresh both ids are left out, so the request names no session to continue;
        // whatever ids the answer carries then replace the cached ones.
        if (!forceRefresh) {
            paramsCache?.sessionId?.let { body.put(KEY_SESSION_ID, it) }
            paramsCache?.visitorId?.let { body.put(KEY_VISITOR_ID, it) }
        }
        // Each field goes in only when its value is non-null; an empty skills list is still sent,
        // as an empty array.
        skills?.let { body.put(KEY_SKILLS, JSONArray(it)) }
        params?.pageId?.let { body.put(KEY_PAGE_ID, it) }
        params?.entryPoints?.let { body.put(KEY_ENTRY_POINTS, it) }
        params?.engagementAttributes?.let { body.put(KEY_ENGAGEMENT_ATTRIBUTES, it) }
        token?.let { body.put(KEY_TOKEN, it) }
        return body
    }

    override fun handleResponse(response: JSONObject) {
        // optString yields an empty string for a missing key, so a missing id keeps the cached
        // one: an answer holding only sessionId updates the session and leaves the visitor id as
        // it was.
        response.optString(KEY_SESSION_ID).takeIf { it.isNotEmpty() }?.let { paramsCache?.sessionId = it }
        response.optString(KEY_VISITOR_ID).takeIf { it.isNotEmpty() }?.let { paramsCache?.visitorId = it }
    }

    companion object {
        private const val ENGAGEMENT_URL = "https://%1\$s/api/account/%2\$s/app/engagement?v=1.0"
        const val KEY_SESSION_ID = "sessionId"
        const val KEY_VISITOR_ID = "visitorId"
        private const val KEY_SKILLS = "skills"
        private const val KEY_PAGE_ID = "pageId"
        private const val KEY_ENTRY_POINTS = "entryPoints"
        private const val KEY_ENGAGEMENT_ATTRIBUTES = "engagementAttributes"
        private const val KEY_TOKEN = "idpToken"
    }
}
