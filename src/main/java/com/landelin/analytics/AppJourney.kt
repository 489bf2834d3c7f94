/*
 * Contract for sending journey events and fetching personalized content by scope.
 */
package com.landelin.analytics

interface AppJourney {
    fun trackEvent(xdmEvent: XdmEvents)
    suspend fun getPersonalizedContent(decisionScopeName: String): String
}
