/*
 * Sends the email reset request. It fetches an auth token, builds JSON and Referer headers, and
 * calls a lazily created endpoint client bound to the secured athlete base URL.
 */
package com.landelin.repositories.securedathlete.service

import com.landelin.core.network.NetworkClient
import com.landelin.core.network.NoAuthToken
import com.landelin.core.network.model.APIResponse
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.R
import com.landelin.repositories.account.repository.AuthenticationRepository

class SecuredAthleteServiceImpl(
    private val apiClient: NetworkClient,
    private val resourceProvider: ResourceProvider,
    private val authenticationRepository: AuthenticationRepository
) : SecuredAthleteService {

    override suspend fun resetEmail(): APIResponse<Unit> {
        // Without a token the request is not sent at all
        val authToken = authenticationRepository.getAuthToken(null)
            ?: return APIResponse.Exception(NoAuthToken())
        return networkClient.resetEmail(
            hashMapOf(
                "Content-Type" to "application/json",
                "Referer" to resourceProvider.getString(R.string.referer)
            ).apply {
                // The Bearer header is added only for a non-empty token, so an empty token still
                // sends the request, just without Authorization.
                if (authToken.isNotEmpty()) put("Authorization", "Bearer $authToken")
            }
        )
    }

    /**
     * Built on first use, so the URL lookup and client creation run once per instance rather than
     * at construction.
     */
    private val networkClient by lazy {
        apiClient.create(
            resourceProvider.getString(R.string.secured_athlete_base_url),
            SecuredAthleteEndpoints::class.java,
            false
        )
    }
}
