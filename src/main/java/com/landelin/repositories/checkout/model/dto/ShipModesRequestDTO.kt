/*
 * Request payload for one ship mode, with unit price held as a string.
 */
package com.landelin.repositories.checkout.model.dto

import androidx.annotation.Keep

@Keep
data class ShipModesRequestDTO(
    val description: String,
    val shipMethod: String,
    val unitPrice: String
)
