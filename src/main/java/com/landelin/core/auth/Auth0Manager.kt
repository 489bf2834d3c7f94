/*
 * Holds the app's Auth0 client and its stored credentials, and lets callers check, save, fetch and
 * clear them.
 */
package com.landelin.core.auth

import com.auth0.android.Auth0
import com.auth0.android.result.Credentials
import com.landelin.core.auth.model.AuthCredentialInfo

interface Auth0Manager {

    fun hasValidCredentials(): Boolean

    fun saveCredentials(credentials: Credentials)

    fun getAuth0(): Auth0

    suspend fun getCredentials(): AuthCredentialInfo

    fun clearCredentials()
}
