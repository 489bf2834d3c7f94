package com.landelin.repositories.move.models

import androidx.annotation.Keep

/**
 * One activity of the user as a tracker synced it. lastSyncTime is like 2024-05-01T09:30:00+0000.
 */
@Keep
data class TrackerActivity(
    val activityId: Int?,
    val activityValue: Float?,
    val activityGoal: Int?,
    val progress: Float?,
    val lastSyncTime: String,
    val trackerTypeId: String?
)
