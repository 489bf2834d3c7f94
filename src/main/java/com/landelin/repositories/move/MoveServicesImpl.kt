/*
 * Sends the move network calls through a service that is built lazily from a base URL held in
 * string resources. Three of the calls first ask AuthenticationRepository for a token. Without a
 * token they return APIResponse.Exception(NoAuthToken()) and send no request; with one they attach
 * the headers from buildAuthHeaders. fetchTrackerStatus skips the token and sends only a Host
 * header read from resources.
 */
package com.landelin.repositories.move

import com.landelin.core.network.NetworkClient
import com.landelin.core.network.NoAuthToken
import com.landelin.core.network.model.APIResponse
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.R
import com.landelin.repositories.move.models.AuthDetails
import com.landelin.repositories.move.models.SaveAuthDetailsResponse
import com.landelin.repositories.move.models.TrackersDTO
import com.landelin.repositories.move.models.TrackerId

class MoveServicesImpl(
    private val apiClient: NetworkClient,
    private val resourceProvider: ResourceProvider,
    private val authenticationRepository: AuthenticationRepository
) : MoveServices {

    /**
     * The service is created on first use, so the base URL resource is read once and the same
     * service is reused for every later call.
     */
    private val networkClient by lazy {
        val baseUrl = resourceProvider.getString(R.string.track_base_url)
        // With useAuth set to false, authorization comes only from the header maps that each
        // method passes.
        apiClient.createService(api = baseUrl, endpoint = MoveEndpoints::class.java, useAuth = false)
    }

    override suspend fun disconnectTracker(trackerId: TrackerId): APIResponse<Boolean> {
        // The platform argument is always sent as null for this call.
        val platform: String? = null
        val authToken = authenticationRepository.getAuthToken(null)

        return if (authToken == null) {
            APIResponse.Exception(NoAuthToken())
        } else {
            val authHeaders = buildAuthHeaders(authToken)
            networkClient.disconnectTracker(trackerId.value, platform, authHeaders)
        }
    }

    override suspend fun getLatestUserActivity(userId: String): APIResponse<TrackerResponse> {
        val authToken = authenticationRepository.getAuthToken(null)
        return if (authToken == null) {
            APIResponse.Exception(NoAuthToken())
        } else {
            val authHeaders = buildAuthHeaders(authToken)
            networkClient.getLatestUserActivity(userId = userId, authHeaders = authHeaders)
        }
    }

    override suspend fun fetchTrackerStatus(
        startDate: String,
        endDate: String
    ): APIResponse<TrackersDTO> {
        // Only a Host header is sent, so this request never carries a bearer token or the partner
        // keys.
        val headers = hashMapOf("Host" to resourceProvider.getString(R.string.move_status_host))
        return networkClient.fetchTrackerStatus(
            start_date = startDate,
            end_date = endDate,
            partnerHeaders = headers
        )
    }

    override suspend fun saveAuthDetails(moveAuthDetails: AuthDetails, platform: String): APIResponse<SaveAuthDetailsResponse> {
        val authToken = authenticationRepository.getAuthToken(null)
        return if (authToken == null) {
            APIResponse.Exception(NoAuthToken())
        } else {
            val authHeaders = buildAuthHeaders(authToken)
            // Unlike disconnectTracker, this call passes on the caller's platform value.
            networkClient.saveAuthDetails(authHeaders = authHeaders, platform = platform, param = moveAuthDetails)
        }
    }

    /**
     * Builds a new map on each call: two key values read from string resources plus an
     * Authorization value, so the token abc becomes "Bearer abc".
     */
    fun buildAuthHeaders(authToken: String): HashMap<String, String> {
        return hashMapOf(
            "partner_key" to resourceProvider.getString(R.string.partner_key),
            "secret_key" to resourceProvider.getString(R.string.secret_key),
            "Authorization" to "Bearer $authToken",
            )
    }

    companion object
}
