/*
 * The calls an analytics backend must support; AdobeAnalyticsImp implements all of them using
 * Adobe SDK calls.
 */
package com.landelin.analytics

interface AnalyticsIntegrator {
    fun start()
    fun setDebugLogging(debug: Boolean)
    fun setPushToken(token: String)
    fun pauseLifecycle()
    fun updateAthleteIdentity(athleteId: String)
    fun startAssuranceSession(url: String)
    fun trackAnalytics(dataToLog: AnalyticsData)
}
