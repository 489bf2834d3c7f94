package com.landelin.repositories.account.networking

import androidx.annotation.Keep

/**
 * An offer as the customer service sends it. status is ACTIVE, REDEEMED or EXPIRED.
 */
@Keep
data class OfferDTO(
    val rewardCertificateCode: String?,
    val offerId: Int?,
    val expirationDate: String?,
    val description: String?,
    val status: String?
)
