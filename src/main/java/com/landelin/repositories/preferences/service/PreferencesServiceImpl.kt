/*
 * Wraps the preferences endpoints client so that updating a preference, fetching options and
 * fetching preferences each send headers built at call time. Headers are rebuilt from the
 * authentication repository on every request, so a token change applies to the next call without
 * recreating the client.
 */
package com.landelin.repositories.preferences.service

import com.landelin.core.network.NetworkClient
import com.landelin.core.network.model.APIResponse
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.R
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.preferences.repository.models.UpsertPreferences
import com.landelin.repositories.preferences.service.models.OptionsDTO
import com.landelin.repositories.preferences.service.models.PreferencesDTO

class PreferencesServiceImpl(
    private val apiClient: NetworkClient,
    private val resourceProvider: ResourceProvider,
    private val authenticationRepository: AuthenticationRepository
) : PreferencesService {

    /**
     * Built on first access rather than at construction, so the URL resource is read once and
     * later calls reuse the same client.
     */
    private val networkClient by lazy {
        apiClient.create(resourceProvider.getString(R.string.preferences_endpoints_url), PreferencesEndpoints::class.java, false)
    }

    override suspend fun updatePreference(
        preferenceType: Int,
        preferences: UpsertPreferences
    ): APIResponse<Unit> {
        return networkClient.updatePreference(
            preferenceType,
            preferences,
            getHeaders()
        )
    }

    override suspend fun getOptions(): APIResponse<OptionsDTO> {
        return networkClient.getOptions(getHeaders())
    }

    override suspend fun getPreferences(): APIResponse<PreferencesDTO> {
        return networkClient.getPreferences(getHeaders())
    }

    // Unauthenticated users or a missing token get no headers at all.
    private suspend fun getHeaders(): Map<String, String> {
        return when {
            // Only an explicit false returns early; any other result goes on to request a token.
            authenticationRepository.isAuthenticated() == false -> emptyMap()
            else -> {
                val token = authenticationRepository.getToken(null) ?: return emptyMap()
                val pinChain = resourceProvider.getString(R.string.chain)
                // With a token present, all three headers go together: the bearer token, the chain
                // value read from resources and a fixed partner key.
                mapOf(AUTHORIZATION to "Bearer $token", CHAIN to pinChain, PARTNER_KEY to ANDROID_MOBILE)
            }
        }
    }

    companion object {
        private const val AUTHORIZATION = "Authorization"
        private const val CHAIN = "chain"
        private const val PARTNER_KEY = "partner_key"
        private const val ANDROID_MOBILE = "android_mobile"
    }
}
