/*
 * Builds AuthenticationEndpoints on demand from an AuthenticationServiceImp's network client and
 * resource provider, using the authentication domain URL; each invoke creates a new client.
 */
package com.landelin.repositories.account.service

import com.landelin.repositories.R

internal class AuthenticationServiceImpNetworkClientFactory(
    private val authenticationService: AuthenticationServiceImp
) : () -> AuthenticationEndpoints {
    override fun invoke(): AuthenticationEndpoints {
        return authenticationService.networkClient.create(
            authenticationService.resourceProvider.getString(
            R.string.authentication_domain_url
        ), AuthenticationEndpoints::class.java, false)
    }
}
