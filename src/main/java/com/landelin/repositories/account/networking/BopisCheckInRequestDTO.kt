/*
 * Check-in request naming the store, order and zip code, plus a type and details; no field may be
 * null.
 */
package com.landelin.repositories.account.networking

import androidx.annotation.Keep

@Keep
data class BopisCheckInRequestDTO(
    val storeNumber: Int,
    val details: String,
    val type: String,
    val zipCode: String,
    val orderNumber: String
)
