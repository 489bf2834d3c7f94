/*
 * Declares the two authenticated-user calls. Each takes the raw access token and returns the
 * service's wrapped APIResponse.
 */
package com.landelin.repositories.account.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.account.models.AuthenticatedUser

interface AuthenticationService {

    suspend fun getUserInfo(accessToken: String): APIResponse<AuthenticatedUser>

    suspend fun logout(accessToken: String): APIResponse<Unit>
}
