/*
 * The single-method contract that each analytics backend implements to receive events.
 */
package com.landelin.core.events

interface EventTrackingIntegrator {
    fun track(
        event: GenericAnalyticEvent
    )
}
