/*
 * Sends each event to both integrators, one after the other.
 */
package com.landelin.core.events

internal class EventTrackingManagerImpl(private val branchIntegration: EventTrackingIntegrator, private val firebaseIntegration: EventTrackingIntegrator): EventTrackingManager {

    override fun track(event: GenericAnalyticEvent) {
        // Branch is called before Firebase, so an exception thrown here would stop the Firebase
        // call.
        branchIntegration.track(event)
        firebaseIntegration.track(event)
    }
}
