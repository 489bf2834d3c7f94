/*
 * Declares the suspend network calls for the move program: disconnecting a tracker, fetching a
 * user's latest activity, fetching tracker status for two strings, and saving tracker
 * authorization details. Each call returns an APIResponse wrapper.
 */
package com.landelin.repositories.move

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.move.models.AuthDetails
import com.landelin.repositories.move.models.SaveAuthDetailsResponse
import com.landelin.repositories.move.models.TrackerId
import com.landelin.repositories.move.models.TrackersDTO

interface MoveServices {
    suspend fun disconnectTracker(trackerId: TrackerId): APIResponse<Boolean>
    suspend fun getLatestUserActivity(userId: String): APIResponse<TrackerResponse>
    /**
     * MoveServicesImpl renames these parameters and passes them on as a start date and an end
     * date.
     */
    suspend fun fetchTrackerStatus(domain: String, time: String): APIResponse<TrackersDTO>
    suspend fun saveAuthDetails(moveAuthDetails: AuthDetails, platform: String): APIResponse<SaveAuthDetailsResponse>
}
