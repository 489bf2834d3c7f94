/*
 * Card models for the order details screen. Each fulfilment card carries the items it groups and a
 * non-null tracking number, and the footer carries the order's totals as display strings with its
 * adjustment and payment lists.
 */
package com.landelin.repositories.account.models

import com.landelin.repositories.account.networking.ShippingRecipientDTO

/**
 * The cards of the order details screen, in the order the view model adds them: one per tracked
 * shipment (or in-store purchase), the same-day card, the pickup cards, then the footer.
 */
sealed class OrderDetailsDataModel {

    /**
     * A shipped-to-home card, with the delivery estimate for its tracked shipment.
     */
    data class ShipToHomeOrder(
        val deliveryMethod: String?,
        val status: String?,
        val trackingNumber: String,
        val trackingUrl: String?,
        val estimatedDelivery: String?,
        val items: List<OrderItems>
    ) : OrderDetailsDataModel()

    /**
     * Adds the store name, store info and chain to the shipment fields; type defaults to null when
     * not given.
     */
    data class InStorePurchase(
        val storeName: String?,
        val deliveryMethod: String?,
        val status: String?,
        val trackingNumber: String,
        val trackingUrl: String?,
        val estimatedDelivery: String?,
        val chain: OrderHistoryChain?,
        val store: StoreInfo?,
        val items: List<OrderItems>,
        val type: String? = null
    ) : OrderDetailsDataModel()

    /**
     * Same fields as ShipToHomeOrder, kept as its own card type.
     */
    data class SameDayOrder(
        val deliveryMethod: String?,
        val status: String?,
        val trackingNumber: String,
        val trackingUrl: String?,
        val estimatedDelivery: String?,
        val items: List<OrderItems>
    ) : OrderDetailsDataModel()

    /**
     * A pickup card: it carries proxy pickup details and the recipient instead of a delivery
     * estimate.
     */
    data class BopisOrder(
        val deliveryMethod: String?,
        val status: String?,
        val trackingNumber: String,
        val trackingUrl: String?,
        val proxyDetails: ProxyDetails?,
        val recipient: ShippingRecipientDTO?,
        val items: List<OrderItems>
    ) : OrderDetailsDataModel()

    /**
     * Same fields as BopisOrder, kept as its own card type.
     */
    data class BoplOrder(
        val deliveryMethod: String?,
        val status: String?,
        val trackingNumber: String,
        val trackingUrl: String?,
        val proxyDetails: ProxyDetails?,
        val recipient: ShippingRecipientDTO?,
        val items: List<OrderItems>
    ) : OrderDetailsDataModel()

    /**
     * The amounts are already formatted strings. phone defaults to the recipient's phone, and is
     * null when no recipient or phone is given.
     */
    data class OrderDetailsFooterItem(
        val name: String,
        val orderDate: String,
        val subtotal: String,
        val shipping: String,
        val tax: String,
        val total: String,
        val charges: List<OrderAdjustments>,
        val discounts: List<OrderAdjustments>,
        val recipient: ShippingRecipientDTO?,
        val payments: List<PaymentInfo>,
        val isPickup: Boolean,
        val phone: String? = recipient?.phone
    ) : OrderDetailsDataModel()
}
