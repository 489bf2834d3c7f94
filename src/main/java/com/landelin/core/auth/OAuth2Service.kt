/*
 * Contract for starting an OAuth2 authorization through an intent and for reading the returned
 * intent into code exchange details.
 */
package com.landelin.core.auth

import android.content.Intent
import android.net.Uri

interface OAuth2Service {

    fun parseAuthorizationResponse(
        data: Intent,
    ): OauthAuthenticationDetails?

    fun createAuthorizationIntent(
        authorizationURL: Uri,
        tokenURL: Uri,
        clientID: String,
        responseType: ResponseType,
        callbackURL: Uri,
        scope: List<String>?,
    ): Intent
}
