/*
 * Converts an orders-service response into the app's OrderDetails model, or returns null when the
 * response cannot be used. orderDetailsMap maps the items and both adjustment lists first, then
 * checks five required fields. When any of those fields is missing, it reports each one to the
 * performance monitor through logParseServiceEvent instead of building the model. The only state
 * involved is the DTO's own immutable fields.
 */
package com.landelin.repositories.account.networking

import androidx.annotation.Keep
import com.landelin.core.network.model.BaseNetworkResponse
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.perf_monitoring.CustomPerformanceMonitorEvent
import com.landelin.repositories.account.models.OrderAdjustments
import com.landelin.repositories.account.models.OrderDetails
import com.landelin.repositories.account.models.OrderItemAttributes
import com.landelin.repositories.account.models.OrderItems
import com.google.gson.annotations.SerializedName

/**
 * Gson fills these properties by name. The SerializedName annotations map the JSON keys "status"
 * and "storeInfo" onto orderStatus and storeInfoDTO, and Keep stops code shrinking from renaming
 * or removing them.
 */
@Keep
data class OrderDetailsDTO(
    val orderNumber: String?,
    val placedDate: String?,
    @SerializedName("status")
    val orderStatus: String?,
    val trackingNumber: String?,
    val trackingUrl: String?,
    val subTotal: Double?,
    val totalShippingCharge: Double?,
    val totalTax: Double?,
    val grandTotal: Double?,
    val updatedTotal: Double?,
    val zipCode: String?,
    val orderType: String?,
    val items: List<OrderDetailsItemsDTO>?,
    val adjustments: List<OrderAdjustmentsDTO>?,
    val manualAdjustments: List<OrderAdjustmentsDTO>?,
    val payments: List<PaymentDTO>?,
    @SerializedName("storeInfo")
    val storeInfoDTO: StoreInfoDTO?,
    val storeChain: StoreChainDTO?,
    val errors: String? = null,
    override val apiStatus: Int?,
    override val error: String?
) : BaseNetworkResponse {

    /**
     * Returns null in two cases: when any item fails its own conversion, or when orderNumber,
     * subTotal, totalShippingCharge, totalTax or grandTotal is null. An item failure returns
     * immediately, before the required fields are checked or reported.
     */
    fun orderDetailsMap(
        performanceMonitor: ApplicationPerformanceMonitor
    ): OrderDetails? {
        // A null or empty items list leaves this list empty, so an order with no items can still
        // map successfully.
        val orderItemList = mutableListOf<OrderItems>()

        if (!items.isNullOrEmpty()) {
            for (item in items) {
                val orderItemAttributes = mutableListOf<OrderItemAttributes>()
                if (!item.attributes.isNullOrEmpty()) {
                    for (attribute in item.attributes) {
                        if (!attribute.key.equals("PRESALE", ignoreCase = true)) {
                            orderItemAttributes.add(
                                OrderItemAttributes(attribute.key, attribute.value)
                            )
                        }
                    }
                }
                // Any item that cannot be mapped invalidates the whole order
                orderItemList.add(
                    item.fromDtoItem() ?: return null
                )
            }
        }

        // Null entries that Gson may place in the JSON array are skipped, so the result may hold
        // fewer adjustments than the response did.
        val orderAdjustments = mutableListOf<OrderAdjustments>()
        if (!adjustments.isNullOrEmpty()) {
            for (adjustment in adjustments) {
                if (adjustment != null) {
                    orderAdjustments.add(
                        OrderAdjustments(
                            amount = adjustment.amount,
                            longDescription = adjustment.longDescription,
                            description = adjustment.description
                        )
                    )
                }
            }
        }

        // Manual adjustments map the same way but pass their arguments by position, so this relies
        // on the OrderAdjustments constructor order being amount, longDescription, description.
        val orderManualAdjustments = mutableListOf<OrderAdjustments>()
        if (!manualAdjustments.isNullOrEmpty()) {
            for (manualAdjustmentsItem in manualAdjustments) {
                if (manualAdjustmentsItem != null) {
                    orderManualAdjustments.add(
                        OrderAdjustments(
                            manualAdjustmentsItem.amount,
                            manualAdjustmentsItem.longDescription,
                            manualAdjustmentsItem.description
                        )
                    )
                }
            }
        }

        // These are exactly the five fields that the non-null assertions below depend on.
        // placedDate, orderStatus, the tracking fields, payments and the store fields may all be
        // null.
        val isDataValid = subTotal != null
                && orderNumber != null
                && totalShippingCharge != null
                && totalTax != null
                && grandTotal != null

        // Missing required fields are reported instead of building the order
        return if (isDataValid) {
            // Calling orderStatus.toString() on a null status yields the text "null" rather than
            // null. Payments are passed through as the DTO list, while the store chain and store
            // info are converted only when present.
            OrderDetails(
                orderNumber = orderNumber!!,
                placedDate = placedDate,
                orderStatus = orderStatus.toString(),
                orderType = orderType,
                trackingNumber = trackingNumber,
                trackingUrl = trackingUrl,
                subTotal = subTotal!!,
                totalShippingCharge = totalShippingCharge!!,
                totalTax = totalTax!!,
                grandTotal = grandTotal!!,
                items = orderItemList,
                adjustments = orderAdjustments,
                manualAdjustments = orderManualAdjustments,
                payments = payments,
                orderStoreChain = storeChain?.toOrderHistoryChain(),
                orderStoreInfo = storeInfoDTO?.toStoreInfo()
            )
        } else {
            // Every missing field is reported separately, and no later check is skipped. For
            // example, if subTotal and totalTax are both null, two events are sent before null is
            // returned.
            if (orderNumber == null) {
                logParseServiceEvent(performanceMonitor, "orderNumber", "null")
            }
            if (subTotal == null) {
                logParseServiceEvent(performanceMonitor, "subTotal", "null")
            }
            if (totalShippingCharge == null) {
                logParseServiceEvent(performanceMonitor, "totalShippingCharge", "null")
            }
            if (totalTax == null) {
                logParseServiceEvent(performanceMonitor, "totalTax", "null")
            }
            if (grandTotal == null) {
                logParseServiceEvent(performanceMonitor, "grandTotal", "null")
            }
            null
        }
    }

    /**
     * Tags every event with the service name "OrdersService". The error argument carries the field
     * name, and details carries the value that was actually received.
     */
    private fun logParseServiceEvent(
        performanceMonitor: ApplicationPerformanceMonitor,
        error: String,
        details: String
    ) {
        performanceMonitor.reportUnexpectedNetworkResponse(
            CustomPerformanceMonitorEvent.UnexpectedNetworkResponseEvent(
                service = "OrdersService",
                field = error,
                actualValue = details
            )
        )
    }
}
