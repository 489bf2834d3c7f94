/*
 * Declares Retrofit suspend calls that save, fetch, update and delete saved payment methods. Each
 * call takes its whole relative URL as an encoded path, so slashes in it reach the request
 * unescaped, and headers supplied by the caller.
 */
package com.landelin.repositories.payment

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.model.payment.SavePaymentMethodResponse
import com.landelin.repositories.model.payment.SavedPaymentDto
import java.util.HashMap
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface PaymentsEndpoint {

    /**
     * The body is typed Any, so its JSON shape rests on the caller and the converter.
     */
    @POST("{fullUrl}")
    suspend fun savePaymentMethod(
        @Path(value = "fullUrl", encoded = true) fullUrl: String,
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: Any
    ): APIResponse<SavePaymentMethodResponse>

    @GET("{fullUrl}")
    suspend fun getSavedPaymentMethod(
        @Path(value = "fullUrl", encoded = true) fullUrl: String,
        @QueryMap queries: HashMap<String, Int>,
        @HeaderMap headers: Map<String, String>
    ): APIResponse<SavedPaymentDto>

    @POST("{fullUrl}")
    suspend fun updatePaymentMethod(
        @Path(value = "fullUrl", encoded = true) fullUrl: String,
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: Any
    ): APIResponse<SavePaymentMethodResponse>

    /**
     * Only fullUrl is encoded; paymentMethodId gets percent-encoded, e.g. fullUrl v1/cards and id
     * 7 give v1/cards/7.
     */
    @DELETE("{fullUrl}/{paymentMethodId}")
    suspend fun deletePaymentMethod(
        @Path(value = "fullUrl", encoded = true) fullUrl: String,
        @Path("paymentMethodId") paymentMethodId: String,
        @HeaderMap headers: Map<String, String>
    ): APIResponse<Unit>
}
