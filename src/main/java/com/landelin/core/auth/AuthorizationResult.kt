package com.landelin.core.auth

/**
 * Outcome of an authorization: either an access token with an optional refresh token and user ID,
 * or an error message.
 */
sealed class AuthorizationResult {
    data class AuthorizationSuccess(
        val accessToken: String,
        val refreshToken: String? = null,
        val userID: String? = null,
    ) : AuthorizationResult()

    data class AuthorizationFail(val error: String) : AuthorizationResult()
}
