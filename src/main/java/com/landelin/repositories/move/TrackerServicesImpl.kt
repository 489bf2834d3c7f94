/*
 * Sends the four tracker calls (disconnect, refresh, register access token, request token data)
 * for one fixed tracker id from TrackerId. All four go through one shared endpoint client. Each
 * call carries a freshly built header map with the partner and secret keys and no user token. Each
 * reply is returned as the raw APIResponse, so callers handle failures.
 */
package com.landelin.repositories.move

import com.landelin.core.network.NetworkClient
import com.landelin.core.network.model.APIResponse
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.R
import com.landelin.repositories.move.models.TrackerId

/**
 * The Garmin tracker's own calls (OAuth token steps, refresh, disconnect) on the move back end.
 * They need no user token: only the partner keys are sent.
 */
class TrackerServicesImpl(
    private val resourceProvider: ResourceProvider,
    private val apiClient: NetworkClient
) : TrackerServices {

    /**
     * Built on the first call rather than at construction, so the base url resource is read once
     * and this client, created with auth off, is reused by every later call.
     */
    private val networkClient by lazy {
        val baseUrl = resourceProvider.getString(R.string.track_base_url)
        apiClient.createService(api = baseUrl, endpoint = MoveEndpoints::class.java, useAuth = false)
    }

    override suspend fun disconnectTracker(): APIResponse<Unit> =
        networkClient.disconnectTrackerConnection(TrackerId.GARMIN.value, buildPartnerHeaders())

    override suspend fun refreshTracker(): APIResponse<RefreshTrackerResponse> =
        networkClient.refreshTracker(TrackerId.GARMIN.value, buildPartnerHeaders())

    override suspend fun registerAccessToken(): APIResponse<String> =
        networkClient.registerAccessToken(TrackerId.GARMIN.value, buildPartnerHeaders())

    override suspend fun requestTokenData(): APIResponse<String> =
        networkClient.requestTokenData(TrackerId.GARMIN.value, buildPartnerHeaders())

    /**
     * A new map is built on every call, and both values are read from string resources at that
     * moment.
     */
    private fun buildPartnerHeaders(): HashMap<String, String> {
        return hashMapOf(
            "partner_key" to resourceProvider.getString(R.string.partner_key),
            "secret_key" to resourceProvider.getString(R.string.secret_key),
        )
    }
}
