/*
 * Wraps AppAuth to start a browser authorization request and to read its result back.
 * createAuthorizationIntent builds the request from the given endpoints and client ID and returns
 * an intent to launch. The intent that comes back is passed to parseAuthorizationResponse, which
 * takes out the authorization code along with the PKCE verifier and redirect URI of the request
 * that produced it, for a later token exchange.
 */
package com.landelin.core.auth

import android.app.Application
import android.content.Intent
import android.net.Uri
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import org.json.JSONException

class AppAuthService(application: Application) : OAuth2Service {

    private val authorizationService: AuthorizationService =
        AuthorizationService(application.applicationContext)

    /**
     * Returns null when the extra is absent or lacks a code or verifier, as with a token response
     * type, and throws IllegalArgumentException when the stored JSON cannot be parsed.
     */
    override fun parseAuthorizationResponse(data: Intent): OauthAuthenticationDetails? {
        val response = if (!data.hasExtra("net.openid.appauth.AuthorizationResponse")) {
            null
        } else {
            try {
                AuthorizationResponse.jsonDeserialize(
                    data.getStringExtra("net.openid.appauth.AuthorizationResponse")!!
                )
            } catch (e: JSONException) {
                throw IllegalArgumentException("Intent contains malformed auth response", e)
            }
        }
        val authorizationCode = response?.authorizationCode
        val codeVerifier = response?.request?.codeVerifier
        val redirectUrl = response?.request?.redirectUri.toString()

        return if (authorizationCode != null && codeVerifier != null) {
            OauthAuthenticationDetails(
                authorizationCode = authorizationCode,
                codeVerifier = codeVerifier,
                redirectUrl = redirectUrl
            )
        } else {
            null
        }
    }

    override fun createAuthorizationIntent(
        authorizationURL: Uri,
        tokenURL: Uri,
        clientID: String,
        responseType: ResponseType,
        callbackURL: Uri,
        scope: List<String>?
    ): Intent {
        val serviceConfiguration = AuthorizationServiceConfiguration(
            authorizationURL,
            tokenURL,
            null,
            null
        )
        // AppAuth's builder adds a PKCE code verifier by default, and parseAuthorizationResponse
        // later reads it back from the request echoed in the response.
        val authorizationRequest = AuthorizationRequest.Builder(
            serviceConfiguration,
            clientID,
            responseType.value,
            callbackURL
        )
            .apply {
                // Scopes are joined with spaces, so [openid, profile] becomes "openid profile"; a
                // null or empty list leaves the scope unset.
                if (scope?.isNotEmpty() == true) {
                    setScope(scope.joinToString(" "))
                }
            }
            .build()

        return authorizationService.getAuthorizationRequestIntent(authorizationRequest)
    }
}
