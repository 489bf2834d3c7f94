package com.landelin.analytics

import android.content.Intent

/**
 * App-facing API. Unlike AnalyticsIntegrator it takes raw names, data maps and deep-link intents.
 */
interface AnalyticsManager {

    fun start()
    fun setDebugLogging(debug: Boolean)
    fun setPushToken(token: String)
    fun pauseLifecycle()
    fun setAthleteId(athleteId: String)
    fun clearAthleteId(athleteId: String)
    fun startAssuranceSession(url: String)
    fun trackStateWithData(state: String, data: Map<String, Any>)
    fun trackState(state: String)
    fun trackAction(action: String)
    fun trackActionWithData(action: String, data: Map<String, Any?>)
    fun handleDeepLink(intent: Intent)

}
