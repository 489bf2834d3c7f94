/*
 * Maps the service's network response for an email reset onto the two-outcome result, so callers
 * never handle response details.
 */
package com.landelin.repositories.securedathlete.repository

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.securedathlete.model.ResetEmailResult
import com.landelin.repositories.securedathlete.service.SecuredAthleteService

class SecuredAthleteRepositoryImpl(
    private val securedAthleteService: SecuredAthleteService
) : SecuredAthleteRepository {
    override suspend fun resetEmail(): ResetEmailResult {
        // Anything other than Success becomes ResetEmailFailure, including Failure and other
        // subtypes such as the Exception returned when no token exists.
        return when (val response: APIResponse<Unit> = securedAthleteService.resetEmail()) {
            is APIResponse.Failure -> ResetEmailResult.ResetEmailFailure
            is APIResponse.Success -> ResetEmailResult.ResetEmailSuccess
            else -> ResetEmailResult.ResetEmailFailure
        }
    }
}
