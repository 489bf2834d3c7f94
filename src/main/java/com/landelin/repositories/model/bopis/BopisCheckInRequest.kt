/*
 * Request body naming the store, order, zip code, type and details of a check-in.
 */
package com.landelin.repositories.model.bopis

data class BopisCheckInRequest(
    val storeNumber: Int,
    val details: String,
    val type: String,
    val zipCode: String,
    val orderNumber: String
)
