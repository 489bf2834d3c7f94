package com.landelin.repositories.account.networking

import androidx.annotation.Keep

/**
 * A reward certificate as the customer service sends it. status is ACTIVE, REDEEMED or EXPIRED;
 * dates are ISO 8601.
 */
@Keep
data class RewardDTO(
    val rewardCertificateNumber: String?,
    val issueDate: String?,
    val expirationDate: String?,
    val status: String?,
    val rewardAmount: Double?,
    val onlineCertificateCode: String?
)
