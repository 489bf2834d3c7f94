/*
 * Declares the Retrofit calls of the product launch draw back end. Each call takes its headers as
 * a map, so the caller supplies the token and any other headers on every call.
 */
package com.landelin.repositories.productreservation

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.productreservation.model.EntrySubmissionRequestDTO
import com.landelin.repositories.productreservation.model.ProductReservationDTO
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

interface ProductReservationEndpoints {

    /**
     * Both the list and each of its entries may come back null.
     */
    @GET("api/v1/reservations")
    suspend fun getReservations(
        @HeaderMap headers: Map<String, String>,
    ): APIResponse<List<ProductReservationDTO?>?>

    @GET("api/v1/reservations/{ecode}")
    suspend fun getReservationDetail(
        @Path("ecode") ecode: String,
        @HeaderMap headers: Map<String, String>,
    ): APIResponse<ProductReservationDTO?>

    /**
     * Sending an entry and leaving a draw use the same entry path under the product's ecode: POST
     * sends the entry and DELETE leaves the draw.
     */
    @POST("api/v1/reservations/{ecode}/entry")
    suspend fun submitReservation(
        @Path("ecode") ecode: String,
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: EntrySubmissionRequestDTO,
    ): APIResponse<ProductReservationDTO?>

    @DELETE("api/v1/reservations/{ecode}/entry")
    suspend fun leaveDraw(
        @Path("ecode") ecode: String,
        @HeaderMap headers: Map<String, String>,
    ): APIResponse<Unit>
}
