/*
 * Declares the single call that credits the signed-in account from a request DTO and returns the
 * service's wrapped response.
 */
package com.landelin.repositories.account.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.account.models.CreditAccountRequestDTO
import com.landelin.repositories.account.networking.CreditAccountResponseDTO

interface CreditAccountService {

    suspend fun creditAccount(request: CreditAccountRequestDTO): APIResponse<CreditAccountResponseDTO>
}
