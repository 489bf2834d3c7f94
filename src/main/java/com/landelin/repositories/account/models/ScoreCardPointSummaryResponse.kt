/*
 * Carries a point balance and reward tiers parsed by Gson, plus the status and error fields
 * BaseNetworkResponse requires.
 */
package com.landelin.repositories.account.models

import androidx.annotation.Keep
import com.landelin.core.network.model.BaseNetworkResponse
import com.google.gson.annotations.SerializedName

@Keep
data class ScoreCardPointSummaryResponse(
    val accountTypeId: Int,
    val currentPointBalance: Double,
    val pointsToNextReward: Double,
    val currentRewardTier: Double,
    val nextRewardTier: Double,
    @SerializedName("rewards_count") val rewardsCount: String?,
    val rewardAmount: Double,
    override val apiStatus: Int?,
    override val error: String?
): BaseNetworkResponse
