package com.landelin.repositories.externalcomms.model.domain

/**
 * A request to send order updates by text to [phone]. The classic checkout names the alert type,
 * the modern one the numeric order id.
 */
data class TextUpdateRequest(
    val orderNumber: String?,
    val phone: String,
    val alertType: Int? = null,
    val orderId: Int? = null,
)
