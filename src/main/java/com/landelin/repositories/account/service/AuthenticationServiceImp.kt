/*
 * Sends the user-info and logout calls through one endpoints object that is built lazily. Both
 * calls pass headers made from the given token as a Bearer Authorization entry.
 */
package com.landelin.repositories.account.service

import com.landelin.core.network.NetworkClient
import com.landelin.core.network.buildHeaders
import com.landelin.core.network.model.APIResponse
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.account.models.AuthenticatedUser

/**
 * Calls the authentication domain (authentication_domain_url) with the user's bearer token.
 */
class AuthenticationServiceImp(
    val resourceProvider: ResourceProvider,
    val networkClient: NetworkClient,
) : AuthenticationService {

    /**
     * The factory receives this instance and runs once, when endpoints is first used.
     */
    private val endpoints: AuthenticationEndpoints by lazy(AuthenticationServiceImpNetworkClientFactory(this))

    override suspend fun getUserInfo(accessToken: String): APIResponse<AuthenticatedUser> =
        endpoints.getUserInfo(bearerHeaders(accessToken))

    override suspend fun logout(accessToken: String): APIResponse<Unit> =
        endpoints.logout(bearerHeaders(accessToken))

    /**
     * For the token abc, the map holds Authorization: Bearer abc before it is handed to
     * buildHeaders.
     */
    private fun bearerHeaders(accessToken: String): Map<String, String> =
        buildHeaders(mapOf("Authorization" to "Bearer $accessToken"))
}
