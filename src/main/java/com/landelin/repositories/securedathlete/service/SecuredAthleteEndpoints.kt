package com.landelin.repositories.securedathlete.service

import com.landelin.core.network.model.APIResponse
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface SecuredAthleteEndpoints {

    /**
     * Asks for the email-reset message to be sent to the signed-in user's address.
     */
    @POST("api/v1/secured-athlete/email/reset")
    suspend fun resetEmail(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards String>,
    ): APIResponse<Unit>
}
