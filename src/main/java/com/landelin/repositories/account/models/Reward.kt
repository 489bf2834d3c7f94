package com.landelin.repositories.account.models

/**
 * A ScoreCard reward certificate: its in-store certificate number, expiry, whether it was redeemed
 * or is active, its dollar amount, the code that redeems it online, and its issue date.
 */
data class Reward(
    val rewardCertificateNumber: String,
    val expirationDate: String,
    val isRedeemed: Boolean,
    val isActive: Boolean,
    val rewardAmount: Double,
    val onlineCertificateCode: String?,
    val issueDate: String
)
