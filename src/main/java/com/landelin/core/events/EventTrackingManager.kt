package com.landelin.core.events

/**
 * Sends app events to every tracking integration. EventTrackingManagerImpl passes each event to
 * Branch first, then Firebase.
 */
interface EventTrackingManager {
    fun track(event: GenericAnalyticEvent)

    /** Same as [track]; the name some screens call. */
    fun trackEvent(event: GenericAnalyticEvent) = track(event)
}
