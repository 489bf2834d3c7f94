/*
 * Retrofit interface for the order calls: order details by number, a paged order history, the
 * pickup summary and the BOPIS check-in. Each call takes a header map from the caller.
 */
package com.landelin.repositories.account.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.account.networking.BopisCheckInRequestDTO
import com.landelin.repositories.account.networking.BopisCheckInResponseDTO
import com.landelin.repositories.account.networking.OrderDetailsDTO
import com.landelin.repositories.account.networking.OrderHistoryDTO
import com.landelin.repositories.account.networking.PickupOrderSummaryDTO
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface OrdersEndpoints {

    /**
     * orderNumber fills the {orderNumber} path segment, and Retrofit URL-encodes it.
     */
    @GET("api/v1/orders/{orderNumber}")
    suspend fun getOrderDetails(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards String>,
        @Path("orderNumber") orderNumber: String,
    ): APIResponse<OrderDetailsDTO>

    /**
     * The three integers are sent as query parameters, for example
     * pageNumber=2&pageSize=10&orderHistoryOffset=0.
     */
    @GET("api/v1/orders")
    suspend fun getOrderList(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards String>,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("orderHistoryOffset") orderHistoryOffset: Int,
    ): APIResponse<OrderHistoryDTO>

    /**
     * Takes only headers; the reply is a list of summaries.
     */
    @GET("api/v1/orders/pickup/summary")
    suspend fun getPickupOrderSummary(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards String>,
    ): APIResponse<List<PickupOrderSummaryDTO>>

    /**
     * Sends the DTO as the request body; OrdersServiceImp builds it from the domain request.
     */
    @POST("api/v1/orders/pickup/checkin")
    suspend fun postBopisCheckIn(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards String>,
        @Body request: BopisCheckInRequestDTO,
    ): APIResponse<BopisCheckInResponseDTO>
}
