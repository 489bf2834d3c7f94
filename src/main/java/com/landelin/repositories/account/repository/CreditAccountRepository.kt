package com.landelin.repositories.account.repository

import com.landelin.repositories.account.models.CreditAccountRequestDTO
import com.landelin.repositories.account.models.CreditAccountResult

/**
 * Claims loyalty points missing from an in-store purchase or an online order.
 */
interface CreditAccountRepository {

    suspend fun creditAccount(request: CreditAccountRequestDTO): CreditAccountResult
}
