package com.landelin.repositories.move

import androidx.annotation.Keep

/**
 * Reply of the tracker refresh call: whether the tracker is still connected and when it last synced.
 */
@Keep
data class RefreshTrackerResponse(
    val connected: Boolean?,
    val lastSyncTime: String?
)
