package com.landelin.repositories.account.models

import androidx.annotation.Keep
import com.landelin.repositories.account.networking.OfferDTO
import com.landelin.repositories.account.networking.RewardDTO

/**
 * What the ScoreCard screen is built from: the member's points summary, reward certificates and
 * offers.
 */
@Keep
data class ScoreCardCustomerInfoResponse(
    val pointsSummary: PointsSummary?,
    val rewards: List<RewardDTO>?,
    val offers: List<OfferDTO>?
)
