/*
 * Declares the Retrofit calls for text updates: delete one by id, fetch one by order number and
 * phone, and submit a new one. Each call takes its headers as a map supplied by the caller.
 */
package com.landelin.repositories.externalcomms.endpoint

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.externalcomms.model.dto.TextUpdateRequestDTO
import com.landelin.repositories.externalcomms.model.dto.TextUpdateResponseDTO
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ExternalCommsEndpoints {

    @DELETE("api/v1/externalcomms/textupdates/{id}")
    suspend fun deleteTextUpdate(
        @Path("id") id: String,
        @HeaderMap headers: Map<String, String>,
    ): APIResponse<Unit>

    /**
     * The order number goes in the path and the phone goes in the query string, so a fetch needs
     * both values.
     */
    @GET("api/v1/externalcomms/textupdates/{orderNumber}")
    suspend fun fetchTextUpdate(
        @Path("orderNumber") orderNumber: String,
        @HeaderMap headers: Map<String, String>,
        @Query("phone") phone: String,
    ): APIResponse<TextUpdateResponseDTO>

    @POST("api/v1/externalcomms/textupdates")
    suspend fun submitTextUpdate(
        @HeaderMap headers: Map<String, String>,
        @Body body: TextUpdateRequestDTO,
    ): APIResponse<TextUpdateResponseDTO>
}
