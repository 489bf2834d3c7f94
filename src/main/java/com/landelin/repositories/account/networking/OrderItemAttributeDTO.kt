package com.landelin.repositories.account.networking

import androidx.annotation.Keep

/**
 * One attribute of an ordered item as the service sends it, e.g. key "Color", value "Black".
 */
@Keep
data class OrderItemAttributeDTO(
    val key: String,
    val value: String?
)
