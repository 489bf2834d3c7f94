/*
 * Holds one order line as an immutable value: product identity, status, delivery and tracking
 * details, quantity with unit and total price, and optional recipient and proxy data.
 */
package com.landelin.repositories.account.models

import com.landelin.repositories.account.networking.ShippingRecipientDTO

/**
 * Only the image, tracking, delivery estimate, attributes, store, recipient and proxy fields may
 * be null.
 */
data class OrderItems (
	val imageIdentifier: String?,
	val name: String,
	val sku: String,
	val status: String,
	val deliveryMethod: String,
	val trackingNumber: String?,
	val trackingUrl: String?,
	val trackingStatus: String?,
	val trackingLocation: String?,
	val quantity: Int,
	val unitPrice: Double,
	val totalPrice: Double,
	val estimatedDelivery: String?,
	val attributes: List<Any>?,
	val store: String?,
	val isBopisItem: Boolean,
	val isPreOrder: Boolean,
	val shippingRecipient: ShippingRecipientDTO?,
	val proxyDetails: ProxyDetails?,
	val eCode: String
) {

}
