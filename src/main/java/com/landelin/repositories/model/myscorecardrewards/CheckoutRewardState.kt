package com.landelin.repositories.model.myscorecardrewards

import com.landelin.repositories.account.models.Reward

/**
 * A ScoreCard reward at checkout: applied to the order (its online code is one of the order's
 * promo codes) or available to apply.
 */
sealed class CheckoutRewardState {
    abstract val reward: Reward

    // The name the modern checkout reads the reward by.
    val rewardState: Reward get() = reward

    data class Applied(override val reward: Reward) : CheckoutRewardState()

    data class Available(override val reward: Reward) : CheckoutRewardState()
}
