/*
 * Fields of an entry submission: eCode and sku are required, while the four ids may be null.
 */
package com.landelin.repositories.productreservation.model.domain

data class EntrySubmissionRequest(
    val eCode: String,
    val sku: String,
    val paymentId: String?,
    val billingAddressId: String?,
    val shippingAddressId: String?,
    val accertifyId: String?
)
