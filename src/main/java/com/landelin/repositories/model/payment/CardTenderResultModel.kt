/*
 * Carries the outcome of one card tender as nullable values: references, masked card details,
 * amount, status, avsResponse and cvvResponse codes, and a nested authentication result.
 */
package com.landelin.repositories.model.payment

import androidx.annotation.Keep

/**
 * Each property defaults to null, so a partial result can still be built; amount and createdOn
 * stay as unparsed strings.
 */
@Keep
data class CardTenderResultModel(
    val tenderReference: String? = null,
    val processorReference: String? = null,
    val maskedCardNumber: String? = null,
    val expirationMonth: String? = null,
    val expirationYear: String? = null,
    val cardType: String? = null,
    val tenderDescription: String? = null,
    val amount: String? = null,
    val status: String? = null,
    val avsResponse: String? = null,
    val avsResponseDescription: String? = null,
    val cvvResponse: String? = null,
    val cardBin: String? = null,
    val cardReference: String? = null,
    val cardAuthorizationCode: String? = null,
    val cardAuthenticationResult: CardAuthenticationResultModel? = null,
    val entryMode: String? = null,
    val createdOn: String? = null
)
