/*
 * Implements the order calls over OrdersEndpoints, which is created lazily against the orders
 * domain on first use. Every call first builds headers from the current token through
 * accountHeaders, then passes its arguments straight through.
 */
package com.landelin.repositories.account.service

import com.landelin.core.network.NetworkClient
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.R
import com.landelin.repositories.account.accountHeaders
import com.landelin.repositories.account.networking.BopisCheckInRequestDTO
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.model.bopis.BopisCheckInRequest

/**
 * The order calls of the signed-in user, each with the user's token read at call time.
 */
internal class OrdersServiceImp(
    private val authenticationRepository: AuthenticationRepository,
    private val resourceProvider: ResourceProvider,
    private val networkClient: NetworkClient
) : OrdersService {

    private val endpoints: OrdersEndpoints by lazy {
        networkClient.create(
            resourceProvider.getString(R.string.orders_domain_url),
            OrdersEndpoints::class.java, false
        )
    }

    /**
     * Suspends to read the token on every call and keeps no copy, so each request uses whatever
     * token the repository holds at that moment; getToken receives null.
     */
    private suspend fun headers() = accountHeaders(
        resourceProvider = resourceProvider,
        tokenClient = authenticationRepository.getToken(null)
    )

    override suspend fun getOrderDetails(orderNumber: String) =
        endpoints.getOrderDetails(headers(), orderNumber)

    override suspend fun getOrderList(pageNum: Int, pageSize: Int, orderHistoryOffset: Int) =
        endpoints.getOrderList(headers(), pageNum, pageSize, orderHistoryOffset)

    override suspend fun getPickupOrderSummary() =
        endpoints.getPickupOrderSummary(headers())

    override suspend fun postBopisCheckIn(bopisCheckInRequest: BopisCheckInRequest) =
        endpoints.postBopisCheckIn(
            headers(),
            with(bopisCheckInRequest) {
                // The arguments are positional, so their order (storeNumber, details, type,
                // zipCode, orderNumber) must match the DTO constructor's. Swapping two fields of
                // the same type would still compile but send wrong values.
                BopisCheckInRequestDTO(storeNumber, details, type, zipCode, orderNumber)
            }
        )
}
