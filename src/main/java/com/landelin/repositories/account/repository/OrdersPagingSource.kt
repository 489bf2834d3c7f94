package com.landelin.repositories.account.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.landelin.core.network.NetworkError
import com.landelin.core.network.NoNetworkError
import com.landelin.repositories.account.models.Order
import com.landelin.repositories.account.models.OrderInfo

/**
 * Pages the order history for the orders screen. A page is asked for by its number and by where
 * the previous page ended in the online order history (the service merges online orders and
 * in-store purchases, so that offset can't be worked out from the page number alone).
 */
class OrdersPagingSource(
    private val repository: OrdersRepository
) : PagingSource<OrdersPagingSource.PageKey, Order>() {

    data class PageKey(val pageNum: Int, val orderHistoryOffset: Int)

    override suspend fun load(params: LoadParams<PageKey>): LoadResult<PageKey, Order> {
        val key = params.key ?: PageKey(FIRST_PAGE, 0)
        return when (val info = repository.getOrderList(key.pageNum, params.loadSize, key.orderHistoryOffset)) {
            is OrderInfo.HasOrders -> LoadResult.Page(
                data = info.orders,
                prevKey = null,
                // A short page is the last one.
                nextKey = if (info.orders.size < params.loadSize) {
                    null
                } else {
                    PageKey(key.pageNum + 1, info.lastOrderHistoryIndex?.plus(1) ?: key.orderHistoryOffset)
                }
            )

            OrderInfo.NoOrders -> LoadResult.Page(data = emptyList(), prevKey = null, nextKey = null)

            OrderInfo.NetworkError -> LoadResult.Error(NetworkError("The order history could not be loaded"))

            OrderInfo.NoNetwork -> LoadResult.Error(NoNetworkError())
        }
    }

    // Refreshing starts over from the first page.
    override fun getRefreshKey(state: PagingState<PageKey, Order>): PageKey? = null

    private companion object {
        const val FIRST_PAGE = 1
    }
}
