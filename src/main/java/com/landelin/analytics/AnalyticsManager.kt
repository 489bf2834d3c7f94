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

    /** Event and screen names the feature screens report: events are actions, screens are states. */
    fun trackEvent(event: String) = trackAction(event)
    fun trackEvent(event: String, data: Map<String, Any?>) = trackActionWithData(event, data)
    fun trackScreen(screen: String) = trackState(screen)
    fun trackScreenView(screen: String) = trackState(screen)
    fun clickAction(action: String) = trackAction(action)

}
