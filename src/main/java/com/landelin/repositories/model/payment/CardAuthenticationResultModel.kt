package com.landelin.repositories.model.payment

import androidx.annotation.Keep

/**
 * The 3-D Secure outcome of a card tender: whether the shopper was authenticated, by which
 * protocol version, and the issuer's result codes.
 */
@Keep
data class CardAuthenticationResultModel(
    val authenticated: Boolean? = null,
    val threeDSVersion: String? = null,
    val transactionStatus: String? = null,
    val eci: String? = null,
    val cavv: String? = null,
    val dsTransactionId: String? = null,
)
