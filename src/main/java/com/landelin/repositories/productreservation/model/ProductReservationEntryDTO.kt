/*
 * Holds one stored entry with the same fields as a submission plus its own ids, all nullable;
 * isWinner defaults to false when omitted.
 */
package com.landelin.repositories.productreservation.model

import androidx.annotation.Keep

@Keep
data class ProductReservationEntryDTO(
    val id: String?,
    val identityId: String?,
    val ecode: String?,
    val sku: String?,
    val billingAddressId: String?,
    val shippingAddressId: String?,
    val paymentId: String?,
    val accertifyId: String?,
    val isWinner: Boolean = false,
)
