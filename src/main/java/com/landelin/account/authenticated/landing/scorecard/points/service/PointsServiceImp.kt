/*
 * Fetches the user's points history from a remote endpoint, attaching headers built from the
 * stored auth token and returning every outcome, including failures, as an APIResponse.
 */
package com.landelin.account.authenticated.landing.scorecard.points.service

import com.landelin.account.R
import com.landelin.account.extensions.buildHeaders
import com.landelin.core.network.NetworkClient
import com.landelin.core.network.NetworkError
import com.landelin.core.network.NoAuthToken
import com.landelin.core.network.model.APIResponse
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.account.repository.AuthenticationRepository

class PointsServiceImp(
    private val apiClient : NetworkClient,
    private val resourceProvider: ResourceProvider,
    private val authenticationRepository: AuthenticationRepository
):PointsService {
    /**
     * Built on first use from the points_contest_base string resource, so the resource lookup and
     * service creation happen once per instance.
     */
    private val networkClient: PointsEndPoint by lazy {
        apiClient.createService(resourceProvider.getString(R.string.points_contest_base),
            PointsEndPoint::class.java, false)
    }
    override suspend fun getPointsHistory(): APIResponse<PointsHistoryResponse> {
        return try {
            // With no token, returns a NoAuthToken exception response before any headers are built
            // or any request is made.
            val authToken = authenticationRepository.getAuthToken(null) ?: return APIResponse.Exception(NoAuthToken())
            val defaultHeader = buildHeaders(resourceProvider, authToken)
            networkClient.getPointsHistory(resourceProvider.getString(R.string.points_history), defaultHeader)
        }catch (e : Exception){
            // Any exception from token lookup, header building or the request itself is reported
            // as a NetworkError, and the caught exception is not kept.
            APIResponse.Exception(NetworkError())
        }
    }
}
