/*
 * Closed set of outcomes for a tracker list; only HasTrackers carries data, so a when over it can
 * be exhaustive.
 */
package com.landelin.repositories.move.models

sealed class TrackerList {
    object NoTrackers : TrackerList()
    object NoNetwork : TrackerList()
    object Unauthenticated : TrackerList()
    object NetworkError : TrackerList()
    data class HasTrackers(val trackers: List<TrackerApp>) : TrackerList()
    object NoScorecardAvailable : TrackerList()
}
