package com.landelin.repositories.account.models

/**
 * A ScoreCard offer (e.g. a percent-off coupon): the certificate code that redeems it, its id,
 * expiry and text, and whether it was redeemed, is expired, or is active.
 */
data class Offer(
    val rewardCertificateCode: String,
    val offerId: Int,
    val expirationDate: String,
    val description: String,
    val isRedeemed: Boolean,
    val isExpired: Boolean,
    val isActive: Boolean
) : RewardItem
