package com.landelin.core.auth.model

import com.auth0.android.result.Credentials

/**
 * Result of reading the stored Auth0 credentials: the credentials, or the failure that kept them
 * from being read or renewed.
 */
sealed class AuthCredentialInfo {
    data class HasCredentials(val credentials: Credentials) : AuthCredentialInfo()
    data class OnFailure(val exception: Exception) : AuthCredentialInfo()
}
