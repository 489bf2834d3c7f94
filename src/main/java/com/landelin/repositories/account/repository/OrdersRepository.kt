package com.landelin.repositories.account.repository

import com.landelin.repositories.account.models.BopisOnMyWayState
import com.landelin.repositories.account.models.CheckInOrderDetailState
import com.landelin.repositories.account.models.OrderDetailState
import com.landelin.repositories.account.models.OrderInfo
import com.landelin.repositories.model.bopis.BopisCheckInRequest
import com.landelin.repositories.model.bopis.BopisCheckInState
import kotlinx.coroutines.flow.Flow

/**
 * The signed-in user's orders: the paged order history, one order's details, and the pickup
 * ("on my way") check-in of orders ready at a store.
 */
interface OrdersRepository {

    suspend fun getOrderDetails(emailAddress: String): OrderDetailState

    suspend fun getOrderList(pageNum: Int, pageSize: Int, orderHistoryOffset: Int): OrderInfo

    fun getOrdersReadyForPickup(): Flow<BopisOnMyWayState>

    suspend fun getOrderDetailForCheckIn(emailAddress: String, storeId: String): CheckInOrderDetailState

    fun postBopisCheckIn(bopisCheckInRequest: BopisCheckInRequest): Flow<BopisCheckInState>
}
