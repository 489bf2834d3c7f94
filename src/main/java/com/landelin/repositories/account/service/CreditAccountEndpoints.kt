/*
 * Retrofit description of the scorecard credit call: a POST whose path carries the chain name,
 * with caller-built headers and a request body.
 */
package com.landelin.repositories.account.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.account.models.CreditAccountRequestDTO
import com.landelin.repositories.account.networking.CreditAccountResponseDTO
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

interface CreditAccountEndpoints {

    @POST("api/v1/customer/scorecard/{chainName}/credit")
    suspend fun creditAccount(
        @Path("chainName") chainName: String,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards String>,
        @Body request: CreditAccountRequestDTO,
    ): APIResponse<CreditAccountResponseDTO>
}
