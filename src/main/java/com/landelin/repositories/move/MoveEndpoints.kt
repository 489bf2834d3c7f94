package com.landelin.repositories.move

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.move.models.AuthDetails
import com.landelin.repositories.move.models.SaveAuthDetailsResponse
import com.landelin.repositories.move.models.TrackersDTO
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The move program's back end (track_base_url): tracker apps, the user's activities and the
 * tracker authorization. Headers (partner keys, Bearer token, Host) are passed per call.
 */
interface MoveEndpoints {

    @GET("api/v1/move/trackers/status")
    suspend fun fetchTrackerStatus(
        @Query("start_date") start_date: String,
        @Query("end_date") end_date: String,
        @HeaderMap partnerHeaders: Map<String, String>
    ): APIResponse<TrackersDTO>

    @GET("api/v1/move/users/{userId}/activities/latest")
    suspend fun getLatestUserActivity(
        @Path("userId") userId: String,
        @HeaderMap authHeaders: Map<String, String>
    ): APIResponse<TrackerResponse>

    @DELETE("api/v1/move/trackers/{trackerId}")
    suspend fun disconnectTracker(
        @Path("trackerId") trackerId: String,
        @Query("platform") platform: String?,
        @HeaderMap authHeaders: Map<String, String>
    ): APIResponse<Boolean>

    @POST("api/v1/move/trackers/{platform}/auth")
    suspend fun saveAuthDetails(
        @HeaderMap authHeaders: Map<String, String>,
        @Path("platform") platform: String,
        @Body param: AuthDetails
    ): APIResponse<SaveAuthDetailsResponse>

    /**
     * OAuth request-token step of a tracker (Garmin): the reply is the token data as a JSON string.
     */
    @POST("api/v1/move/trackers/{trackerId}/request-token")
    suspend fun requestTokenData(
        @Path("trackerId") trackerId: String,
        @HeaderMap partnerHeaders: Map<String, String>
    ): APIResponse<String>

    /**
     * OAuth access-token step of a tracker (Garmin): the reply is the access token as a JSON string.
     */
    @POST("api/v1/move/trackers/{trackerId}/access-token")
    suspend fun registerAccessToken(
        @Path("trackerId") trackerId: String,
        @HeaderMap partnerHeaders: Map<String, String>
    ): APIResponse<String>

    @POST("api/v1/move/trackers/{trackerId}/refresh")
    suspend fun refreshTracker(
        @Path("trackerId") trackerId: String,
        @HeaderMap partnerHeaders: Map<String, String>
    ): APIResponse<RefreshTrackerResponse>

    @DELETE("api/v1/move/trackers/{trackerId}/connection")
    suspend fun disconnectTrackerConnection(
        @Path("trackerId") trackerId: String,
        @HeaderMap partnerHeaders: Map<String, String>
    ): APIResponse<Unit>
}
