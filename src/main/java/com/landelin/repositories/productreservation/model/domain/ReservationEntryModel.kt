/*
 * One reservation entry with its ids, where every field is non-null except isWinner, which is
 * nullable.
 */
package com.landelin.repositories.productreservation.model.domain

data class ReservationEntryModel(
    val id: String,
    val identityId: String,
    val eCode: String,
    val sku: String,
    val billingAddressId: String,
    val shippingAddressId: String,
    val paymentId: String,
    val accertifyId: String,
    val isWinner: Boolean?
)
