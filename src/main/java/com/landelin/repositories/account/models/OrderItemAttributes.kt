package com.landelin.repositories.account.models

/**
 * One attribute of an ordered item, e.g. "Color" to "Black".
 */
data class OrderItemAttributes(
    val attribName: String,
    val attribValue: String?
)
