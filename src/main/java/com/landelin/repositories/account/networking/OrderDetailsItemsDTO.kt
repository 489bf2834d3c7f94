/*
 * Maps one order item from the service into the OrderItems model. It drops items that lack
 * required fields, hides the PRESALE attribute, and derives the pickup and pre-order flags from
 * the delivery method, the preOrder field and that attribute.
 */
package com.landelin.repositories.account.networking

import androidx.annotation.Keep
import com.landelin.repositories.account.models.OrderItemAttributes
import com.landelin.repositories.account.models.OrderItems
import com.landelin.repositories.account.models.ProxyDetails

/**
 * One item of an order's details. fulfillmentStore is the number of the store that fulfils it.
 */
@Keep
data class OrderDetailsItemsDTO(
    val imageIdentifier: String?,
    val name: String?,
    val sku: String?,
    val eCode: String?,
    val status: String?,
    val deliveryMethod: String?,
    val trackingNumber: String?,
    val trackingUrl: String?,
    val trackingStatus: String?,
    val trackingLocation: String?,
    val quantity: Int?,
    val unitPrice: Double?,
    val totalPrice: Double?,
    val estimatedDelivery: String?,
    val attributes: List<OrderItemAttributeDTO>?,
    private val fulfillmentStore: String?,
    val preOrder: Boolean?,
    val shippingRecipient: ShippingRecipientDTO?,
    val proxyDetails: ProxyDetails?
) {
    /**
     * Read through this getter because the field is private.
     */
    fun getFulfillmentStore(): String? = fulfillmentStore

    /**
     * Null when the item lacks its name, SKU, quantity or prices. The PRESALE attribute is no
     * attribute to show: it marks a pre-order item.
     */
    fun fromDtoItem(): OrderItems? {
        // Returns null here, so callers that use mapNotNull skip incomplete items instead of
        // showing placeholder values.
        if (name == null || sku == null || quantity == null || unitPrice == null || totalPrice == null) {
            return null
        }
        // The key is compared ignoring case, so "presale" is hidden too; every other attribute
        // keeps its key and value.
        val shownAttributes = attributes.orEmpty()
            .filterNot { it.key.equals(PRESALE, ignoreCase = true) }
            .map { OrderItemAttributes(it.key, it.value) }
        // String?.toBoolean() is true only for "true" in any case, so a PRESALE value of "yes" or
        // null does not mark the item. For example, attributes [Color=Black, PRESALE=TRUE] show
        // only Color=Black and make the item a pre-order.
        val isPresale = attributes.orEmpty().any {
            it.key.equals(PRESALE, ignoreCase = true) && it.value.toBoolean()
        }
        // A null status, delivery method or eCode becomes an empty string. isBopisItem is true
        // when the delivery method equals one of BOPIS_METHODS ignoring case, such as "curbside",
        // and a null method never matches.
        return OrderItems(
            imageIdentifier = imageIdentifier,
            name = name,
            sku = sku,
            status = status.orEmpty(),
            deliveryMethod = deliveryMethod.orEmpty(),
            trackingNumber = trackingNumber,
            trackingUrl = trackingUrl,
            trackingStatus = trackingStatus,
            trackingLocation = trackingLocation,
            quantity = quantity,
            unitPrice = unitPrice,
            totalPrice = totalPrice,
            estimatedDelivery = estimatedDelivery,
            attributes = shownAttributes,
            store = fulfillmentStore,
            isBopisItem = BOPIS_METHODS.any { deliveryMethod.equals(it, ignoreCase = true) },
            isPreOrder = preOrder == true || isPresale,
            shippingRecipient = shippingRecipient,
            proxyDetails = proxyDetails,
            eCode = eCode.orEmpty()
        )
    }

    private companion object {
        const val PRESALE = "PRESALE"
        /**
         * Delivery methods that count as a pickup item; the match ignores case.
         */
        val BOPIS_METHODS = listOf("Bopis", "Bopis Delivery", "BOPL Delivery", "Curbside")
    }
}
