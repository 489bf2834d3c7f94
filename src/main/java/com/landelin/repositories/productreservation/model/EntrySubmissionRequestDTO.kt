/*
 * Holds one entry submission: the SKU with payment, billing, shipping and accertifyId values, all
 * non-null.
 */
package com.landelin.repositories.productreservation.model

import androidx.annotation.Keep

@Keep
data class EntrySubmissionRequestDTO(
    val sku: String,
    val paymentId: String,
    val billingAddressId: String,
    val shippingAddressId: String,
    val accertifyId: String,
)
