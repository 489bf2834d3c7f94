package com.landelin.repositories.account.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.account.models.AuthenticatedUser
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface AuthenticationEndpoints {

    /**
     * The user the bearer token in the headers was issued to.
     */
    @GET("api/v1/authentication/userinfo")
    suspend fun getUserInfo(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards String>,
    ): APIResponse<AuthenticatedUser>

    /**
     * Ends the session of the bearer token in the headers on the server.
     */
    @POST("api/v1/authentication/logout")
    suspend fun logout(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards String>,
    ): APIResponse<Unit>
}
