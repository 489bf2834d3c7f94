/*
 * Turns order-service responses into the repository's order states: checked order details, paged
 * order history, orders ready for pickup, store check-in details and the check-in post. Each
 * method makes one OrdersService call, branches on the APIResponse subtype and maps the DTOs into
 * model states. Order details are checked field by field, and anomalies are reported to the
 * performance monitor without rejecting the order. The two Flow methods run their call and mapping
 * on ioDispatcher, while the suspend methods run on the caller's context.
 */
package com.landelin.repositories.account.repository

import com.landelin.core.extensions.prefixDollar
import com.landelin.core.network.model.APIResponse
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.perf_monitoring.CustomPerformanceMonitorEvent
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.R
import com.landelin.repositories.account.models.BopisOnMyWayState
import com.landelin.repositories.account.models.CheckInOrderDetailState
import com.landelin.repositories.account.models.Order
import com.landelin.repositories.account.models.OrderDetailState
import com.landelin.repositories.account.models.OrderHistoryChain
import com.landelin.repositories.account.models.OrderInfo
import com.landelin.repositories.account.models.OrderItemAttributes
import com.landelin.repositories.account.models.OrderType
import com.landelin.repositories.account.models.PickUpOrder
import com.landelin.repositories.account.networking.PurchaseTypeDTO
import com.landelin.repositories.account.service.OrdersService
import com.landelin.repositories.cart.model.CartProductInformationModel
import com.landelin.repositories.model.bopis.BopisCheckInRequest
import com.landelin.repositories.model.bopis.BopisCheckInState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * timezone is used only to convert purchase dates that carry an offset, and resourceProvider
 * supplies the pickup source tag and the image URL strings.
 */
internal class OrdersRepositoryImp(
    val ioDispatcher: CoroutineDispatcher, val resourceProvider: ResourceProvider,
    val ordersService: OrdersService, val performanceMonitor: ApplicationPerformanceMonitor, val timezone: ZoneId
) : OrdersRepository {

    /**
     * Returns ValidOrderDetail whenever the call succeeds and the mapper yields a non-null detail,
     * even if every check below reported an anomaly.
     */
    override suspend fun getOrderDetails(emailAddress: String): OrderDetailState {
        val response = ordersService.getOrderDetails(emailAddress)
        if (response is APIResponse.Success) {
            val orderDetailsDTO = response.data

            val details = orderDetailsDTO?.orderDetailsMap(performanceMonitor)
            details?.let {
                if(details.orderNumber.isEmpty()) {
                    reportUnexpectedNetworkResponse("orderNumber", "empty")
                }
                if(details.orderStatus.isEmpty()){
                    reportUnexpectedNetworkResponse("orderStatus", "empty")
                }
                // Exact comparison with 0.0, so a total of 0.0 is reported but the order is still
                // returned as valid.
                if(details.subTotal == 0.0) {
                    reportUnexpectedNetworkResponse("subTotal", "0.0")
                }
                if(details.grandTotal == 0.0){
                    reportUnexpectedNetworkResponse("grandTotal", "0.0")
                }
                if(details.payments.isNullOrEmpty()){
                    reportUnexpectedNetworkResponse("payments", "null or empty")
                }
                val orderDetailsItems = details.items
                if(orderDetailsItems.isEmpty()) {
                    reportUnexpectedNetworkResponse("items", "empty")
                }
                // Each item is checked on its own, so three items with an empty sku send three
                // reports with the same field name.
                orderDetailsItems.forEach {
                    if(it.name.isEmpty()){
                        reportUnexpectedNetworkResponse("orderDetails.items.name", "empty")
                    }
                    if(it.sku.isEmpty()){
                        reportUnexpectedNetworkResponse("orderDetails.items.sku", "empty")
                    }
                    if(it.eCode.isEmpty()){
                        reportUnexpectedNetworkResponse("orderDetails.items.eCode", "empty")
                    }
                    if(it.imageIdentifier.isNullOrEmpty()){
                        reportUnexpectedNetworkResponse("orderDetails.items.imageIdentifier", "null or empty")
                    }
                    if(it.unitPrice == 0.0){
                        reportUnexpectedNetworkResponse("orderDetails.items.unitPrice", "0.0")
                    }
                }
                // let is inline, so this return leaves getOrderDetails itself rather than only the
                // lambda.
                return OrderDetailState.ValidOrderDetail(it)
            }
        }

        // Reached for any non-Success response, for null data, or when the mapper returns null.
        return OrderDetailState.ServiceFailure
    }

    /**
     * There is no else branch in the outer when, so adding an APIResponse subtype requires a new
     * branch here. Success with null data, null purchases or an empty purchase list all give
     * NoOrders.
     */
    override suspend fun getOrderList(pageNum: Int, pageSize: Int, orderHistoryOffset: Int): OrderInfo {
        val response = ordersService.getOrderList(pageNum, pageSize, orderHistoryOffset)

        return when (response) {
            is APIResponse.Success -> {
                when (val responseObject = response.data) {
                    null -> OrderInfo.NoOrders
                    else -> {
                        responseObject.getPurchases()?.let { purchasesList ->
                            if (purchasesList.isNotEmpty()) {
                                // Both indices are lowered by one and floored at zero: 5 becomes
                                // 4, 1 becomes 0, and 0 stays 0. A null index stays null.
                                val apiChainIndex = responseObject.getLastOrderHistoryIndex()?.let {
                                    (it - 1).coerceAtLeast(0)
                                }
                                val lastPurchaseIndex = responseObject.getLastPurchaseIndex()?.let {
                                    (it - 1).coerceAtLeast(0)
                                }
                                // Null purchases are dropped after the emptiness check, so a list
                                // holding only nulls still yields HasOrders with an empty order
                                // list.
                                val ordersList = purchasesList.filterNotNull().map {
                                    // Any parse failure is caught by runCatching and turns into a
                                    // null date, not an error.
                                    val localDate = it.getPurchaseDate()?.let { date ->
                                        runCatching {
                                            // With an offset, the instant is moved into the
                                            // injected timezone before the date is taken. For
                                            // example, 20:00 at -06:00 is 02:00 UTC, so in a UTC
                                            // zone it lands on the next calendar day. Without an
                                            // offset, the date part is kept as written.
                                            if (timezoneOffsetPattern.containsMatchIn(date)) {
                                                // ISO 8601 with timezone offsets
                                                // For ex, 2022-03-16T12:50:34.560-06:00
                                                OffsetDateTime.parse(date, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                                                    .atZoneSameInstant(timezone)
                                                    .toLocalDate()
                                            } else {
                                                // purchaseDate is a local date-time without offset
                                                LocalDate.parse(date, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
                                            }
                                        }.getOrNull()
                                    }
                                    // Status defaults to an empty string, any purchase type other
                                    // than IN_STORE (including null) counts as ONLINE, and a
                                    // missing chain becomes Unknown.
                                    Order(
                                        it.getPurchaseNumber(),
                                        localDate,
                                        it.getGrandTotal(),
                                        it.getStoreInfo()?.getStoreName(),
                                        it.getStatus() ?: "",
                                        when (it.getPurchaseType()) {
                                            PurchaseTypeDTO.IN_STORE -> OrderType.IN_STORE
                                            else -> OrderType.ONLINE
                                        },
                                        it.getStoreChain()?.toOrderHistoryChain() ?: OrderHistoryChain.Unknown
                                    )
                                }
                                // The lowered indices travel with the list, so callers receive the
                                // adjusted values rather than the raw API values.
                                OrderInfo.HasOrders(ordersList, apiChainIndex, lastPurchaseIndex)
                            } else {
                                OrderInfo.NoOrders
                            }
                        } ?: OrderInfo.NoOrders
                    }
                }
            }

            is APIResponse.Failure, is APIResponse.Exception -> {
                OrderInfo.NetworkError
            }

            is APIResponse.NoNetworkException -> {
                OrderInfo.NoNetwork
            }
        }
    }

    // Helper function to report a network event that returned some unexpected value for a field
    private fun reportUnexpectedNetworkResponse(unexpectedField: String, unexpectedValue: String?) {
        // The service name is fixed as "OrdersService", and a null value is sent as the text
        // "null" through toString.
        performanceMonitor.reportUnexpectedNetworkResponse(
            CustomPerformanceMonitorEvent.UnexpectedNetworkResponseEvent(
                "OrdersService", unexpectedField, unexpectedValue.toString()
            )
        )
    }

    /**
     * The flow is cold: each collection calls the service once and emits one state. Any
     * non-Success response also maps to NoPickUpOrders, so a failed call cannot be told apart from
     * having no orders.
     */
    override fun getOrdersReadyForPickup(): Flow<BopisOnMyWayState> {
        return flow {
            // flowOn below moves this service call and the map onto ioDispatcher, while the
            // collector keeps its own context.
            emit(ordersService.getPickupOrderSummary())
        }.map {
            when (it) {
                is APIResponse.Success -> {
                    // Orders in state canceled or in_review are dropped, and so are orders whose
                    // source does not contain the pickup tag string; both tests ignore case. From
                    // the orders left, only line items with ship mode Bopis, Bopl or Curbside and
                    // state ready_for_pickup are kept. Each kept item becomes a PickUpOrder if
                    // both the order number and the store number parse as numbers. distinct then
                    // drops entries that are equal under PickUpOrder's equals.
                    val pickUpOrders = it.data?.let { pickupOrderSummaryList ->
                        pickupOrderSummaryList.filter { order ->
                            !order.getState()
                                .equals("canceled", true) &&
                                    !order.getState().equals("in_review", true) &&
                                    order.getSource().orEmpty()
                                        .contains(resourceProvider.getString(R.string.gtm_store_pickup_service_call_tag), true)
                        }.flatMap { pickupOrderSummary ->
                            pickupOrderSummary.getLineItems()?.mapNotNull { lineItem ->
                                if (((lineItem?.getShipMode()).equals("Bopis", true) ||
                                            (lineItem?.getShipMode()).equals("Bopl", true) ||
                                            (lineItem?.getShipMode()).equals("Curbside", true)) &&
                                    (lineItem?.getState()).equals("ready_for_pickup", true)
                                ) {
                                    // A null line item fails every test here, since a null
                                    // receiver's equals against a non-null string is false, so it
                                    // ends up dropped.
                                    lineItem
                                } else {
                                    null
                                }
                            }?.map { lineItem ->
                                lineItem?.getStoreNumber()?.toIntOrNull()
                                    ?.let { storeNum ->
                                        pickupOrderSummary.getOrderNumber()?.toLongOrNull()?.let { orderNum ->
                                            PickUpOrder(orderNum, storeNum, "")
                                        }
                                    }
                            } ?: emptyList()
                        }.mapNotNull { pickupOrder ->
                            pickupOrder
                        }.distinct().takeIf { it.isNotEmpty() }
                            ?.let { pickupOrders -> BopisOnMyWayState.HasPickUpOrders(pickupOrders) }
                            ?: BopisOnMyWayState.NoPickUpOrders
                    } ?: BopisOnMyWayState.NoPickUpOrders

                    // Success with null data falls through to NoPickUpOrders via the outer elvis.
                    pickUpOrders
                }
                else -> BopisOnMyWayState.NoPickUpOrders
            }
        }.flowOn(ioDispatcher)
    }

    /**
     * The same details endpoint as getOrderDetails is used, but here the items are cut down to
     * those fulfilled by storeId before mapping.
     */
    override suspend fun getOrderDetailForCheckIn(emailAddress: String, storeId: String): CheckInOrderDetailState {
        val response = ordersService.getOrderDetails(emailAddress)

        if (response is APIResponse.Success) {
            // Keep only the items fulfilled by the given store
            val orderDetailsDTO = response.data?.let {
                val orderItemsDTOs = it.items?.filter { orderDetailsItemsDTO ->
                    orderDetailsItemsDTO.getFulfillmentStore() == storeId
                }
                // A null item list stays null in the copy, and the rest of the DTO is unchanged.
                it.copy(items = orderItemsDTOs)
            }

            val details = orderDetailsDTO?.orderDetailsMap(performanceMonitor)

            // These checks read the unfiltered response, so an order whose items all come from
            // other stores still passes. It then yields an empty cartProductInformation.
            // orderStatus is compared as text against "204" and "400".
            val errorResponse = response.data?.orderStatus == "204" || response.data?.orderStatus == "400"
            val emptyResponse = (response.data?.items).isNullOrEmpty() || (response.data?.zipCode).isNullOrEmpty()
            if (errorResponse || emptyResponse || details == null) {
                return CheckInOrderDetailState.ServiceFailure
            }

            // Error occurred while fetching order details
            if (response.data?.errors != null && response.data?.errors == "Server error.") {
                return CheckInOrderDetailState.ServiceFailure
            }

            // Keys come out in this order: Price, Qty and SKU first, then the attributes sorted by
            // name. With map plus, a later key overwrites an earlier one, so an attribute named
            // Price replaces the formatted price. Among duplicate attribute names, the last one
            // after sorting wins.
            val cartProductInformation = details.items.orEmpty().map { orderItem ->
                val orderAttributes = orderItem.attributes.orEmpty().filterIsInstance<OrderItemAttributes>().sortedBy { it.attribName }
                CartProductInformationModel(
                    itemName = orderItem.name,
                    skuAndQuantity = (mapOf(
                        "Price" to formatPrice(orderItem.unitPrice),
                        "Qty" to orderItem.quantity.toString(),
                        "SKU" to orderItem.sku,
                    ) + orderAttributes.associate { it.attribName to it.attribValue }).toMap(),
                    imageUrl = if (orderItem.imageIdentifier.isNullOrEmpty()) {
                        // A null or empty identifier gets the default image. Otherwise the
                        // identifier is appended directly to the base URL string with no separator
                        // added.
                        resourceProvider.getString(R.string.default_image)
                    } else {
                        "${resourceProvider.getString(R.string.cart_product_image_url)}${orderItem.imageIdentifier}"
                    },
                    cost = formatPrice(orderItem.unitPrice)
                )
            }

            // zipCode is already known to be non-empty here because of the check above, so the
            // empty fallback is not reached.
            return CheckInOrderDetailState.OrderDetailData(
                orderNumber = details.orderNumber,
                zipCode = response.data?.zipCode ?: "",
                cartProductInformation = cartProductInformation
            )
        }

        return CheckInOrderDetailState.ServiceFailure
    }

    /**
     * Only a status of exactly "success" (case-sensitive) counts as checked in. Only
     * NoNetworkException gives CheckInNetworkFailure, and every other outcome gives
     * CheckInServiceFailure.
     */
    override fun postBopisCheckIn(bopisCheckInRequest:BopisCheckInRequest): Flow<BopisCheckInState> {
        return flow {
            emit(ordersService.postBopisCheckIn(bopisCheckInRequest))
        }.map { response ->
            when (response) {
                is APIResponse.Success -> {
                    if (response.data?.getStatus() == "success") {
                        BopisCheckInState.CheckInSuccess
                    } else {
                        BopisCheckInState.CheckInServiceFailure
                    }
                }
                is APIResponse.Failure -> {
                    BopisCheckInState.CheckInServiceFailure
                }
                is APIResponse.Exception -> {
                    BopisCheckInState.CheckInServiceFailure
                }
                is APIResponse.NoNetworkException -> {
                    BopisCheckInState.CheckInNetworkFailure
                }
            }
        }.flowOn(ioDispatcher)
    }

    companion object {
        /**
         * String.format uses the default locale, so 12.5 becomes "12.50", or "12,50" in
         * comma-decimal locales, before prefixDollar is applied.
         */
        private fun formatPrice(price: Double): String {
            val formattedPrice = "%.2f".format(price)
            return formattedPrice.prefixDollar()
        }
        /**
         * Compiled once and anchored at the end of the string, it matches a trailing offset such
         * as "-06:00" or "+05:30:00".
         */
        private val timezoneOffsetPattern = "[+,-]\\d+:\\d+(:\\d+)*$".toRegex()
    }
}
