package com.landelin.repositories.move

import com.landelin.repositories.move.models.ConnectTrackerStatus
import com.landelin.repositories.move.models.DisconnectTrackerStatus
import com.landelin.repositories.move.models.MoveUserActivity
import com.landelin.repositories.move.models.TrackerId
import com.landelin.repositories.move.models.TrackerList
import kotlinx.coroutines.flow.Flow

/**
 * The move program: the user's fitness-tracker apps (cached for four hours), the latest activity,
 * and connecting or disconnecting a tracker.
 */
interface MoveRepository {
    suspend fun getTrackersList(): Flow<TrackerList>
    fun getUserActivities(): Flow<MoveUserActivity>
    suspend fun refreshCachedTrackers()
    suspend fun disconnectTracker(trackerId: TrackerId): DisconnectTrackerStatus
    suspend fun registerGarminAccessToken(): String?
    suspend fun requestGarminTokenData(): String?
    suspend fun saveAuthDetails(scopesId: TrackerId): ConnectTrackerStatus
}
