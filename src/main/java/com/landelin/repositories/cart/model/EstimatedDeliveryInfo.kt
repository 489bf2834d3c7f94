package com.landelin.repositories.cart.model

/**
 * One delivery estimate: [serviceLevel] is the EDD service level (STANDARD, CURBSIDE, ...),
 * [description] the shipping mode it belongs to, and the promised window from [startDate] to
 * [endDate] (ISO dates).
 */
data class EstimatedDeliveryInfo(
    val serviceLevel: String,
    val description: String,
    val startDate: String,
    val endDate: String,
)
