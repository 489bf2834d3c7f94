/*
 * Values from an authorization response that are needed to exchange the code for tokens.
 */
package com.landelin.core.auth

data class OauthAuthenticationDetails(
    val authorizationCode: String,
    val codeVerifier: String,
    val redirectUrl: String,
)
