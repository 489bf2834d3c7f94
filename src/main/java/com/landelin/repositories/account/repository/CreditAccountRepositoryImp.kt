/*
 * Turns the credit-claim response into a CreditAccountResult. Any transport failure becomes
 * Failure, and a successful response is judged by its status string alone.
 */
package com.landelin.repositories.account.repository

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.account.models.CreditAccountRequestDTO
import com.landelin.repositories.account.models.CreditAccountResult
import com.landelin.repositories.account.service.CreditAccountService

internal class CreditAccountRepositoryImp(
    private val creditAccountService: CreditAccountService
) : CreditAccountRepository {

    /**
     * The status is uppercased before matching, so "order_not_found" gives OrderNotFound. A null
     * body, a null status or any unlisted value gives CreditError, which keeps it apart from
     * Failure, where no answer came at all.
     */
    override suspend fun creditAccount(request: CreditAccountRequestDTO): CreditAccountResult =
        when (val response = creditAccountService.creditAccount(request)) {
            is APIResponse.Success -> when (response.data?.status?.uppercase()) {
                STATUS_SUCCESS -> CreditAccountResult.Success
                STATUS_ORDER_NOT_FOUND -> CreditAccountResult.OrderNotFound
                STATUS_ORDER_INFO_MISMATCH -> CreditAccountResult.OrderInfoMismatch
                STATUS_ORDER_ALREADY_CREDITED -> CreditAccountResult.OrderCredited
                STATUS_CREDIT_PROCESSING -> CreditAccountResult.CreditProcessing
                else -> CreditAccountResult.CreditError
            }

            is APIResponse.Failure, is APIResponse.Exception, is APIResponse.NoNetworkException ->
                CreditAccountResult.Failure
        }

    private companion object {
        const val STATUS_SUCCESS = "SUCCESS"
        const val STATUS_ORDER_NOT_FOUND = "ORDER_NOT_FOUND"
        const val STATUS_ORDER_INFO_MISMATCH = "ORDER_INFO_MISMATCH"
        const val STATUS_ORDER_ALREADY_CREDITED = "ORDER_ALREADY_CREDITED"
        const val STATUS_CREDIT_PROCESSING = "CREDIT_PROCESSING"
    }
}
