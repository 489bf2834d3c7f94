/*
 * Contract for requesting an email reset, answering only success or failure.
 */
package com.landelin.repositories.securedathlete.repository

import com.landelin.repositories.securedathlete.model.ResetEmailResult

interface SecuredAthleteRepository {
    suspend fun resetEmail(): ResetEmailResult
}
