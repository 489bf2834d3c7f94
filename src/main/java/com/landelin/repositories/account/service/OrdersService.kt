/*
 * Declares the signed-in user's order calls. Callers pass only business arguments;
 * OrdersServiceImp adds the token headers and maps the check-in request to its DTO.
 */
package com.landelin.repositories.account.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.account.networking.BopisCheckInResponseDTO
import com.landelin.repositories.account.networking.OrderDetailsDTO
import com.landelin.repositories.account.networking.OrderHistoryDTO
import com.landelin.repositories.account.networking.PickupOrderSummaryDTO
import com.landelin.repositories.model.bopis.BopisCheckInRequest

interface OrdersService {

    suspend fun getOrderDetails(orderNumber: String): APIResponse<OrderDetailsDTO>

    /**
     * pageNum is sent as pageNumber, and all three values reach the server unchanged.
     */
    suspend fun getOrderList(pageNum: Int, pageSize: Int, orderHistoryOffset: Int): APIResponse<OrderHistoryDTO>

    suspend fun getPickupOrderSummary(): APIResponse<List<PickupOrderSummaryDTO>>

    suspend fun postBopisCheckIn(bopisCheckInRequest: BopisCheckInRequest): APIResponse<BopisCheckInResponseDTO>
}
