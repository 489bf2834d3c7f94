package com.landelin.repositories.account.networking

import androidx.annotation.Keep

/**
 * The member's reward certificates and offers.
 */
@Keep
data class RewardsResponseDTO(
    val rewards: List<RewardDTO>?,
    val offers: List<OfferDTO>?
)
