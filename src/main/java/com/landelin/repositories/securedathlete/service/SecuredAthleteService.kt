/*
 * Network-level contract for the email reset call, returning the raw APIResponse.
 */
package com.landelin.repositories.securedathlete.service

import com.landelin.core.network.model.APIResponse

interface SecuredAthleteService {
    suspend fun resetEmail(): APIResponse<Unit>
}
