/*
 * Holds one gift card tender result, where every field is a nullable string defaulting to null.
 */
package com.landelin.repositories.model.payment

import androidx.annotation.Keep

@Keep
data class GiftCardTenderResultsModel(
    val tenderReference: String? = null,
    val processorReference: String? = null,
    val cardNumber: String? = null,
    val amount: String? = null,
    val createdOn: String? = null
)
