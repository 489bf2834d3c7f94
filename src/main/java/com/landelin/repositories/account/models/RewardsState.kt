package com.landelin.repositories.account.models

/**
 * A reward as the rewards list shows it, with its amount already formatted (e.g. "$10").
 */
sealed class RewardsState : RewardItem {
    abstract val reward: Reward
    abstract val amount: String

    data class Active(override val reward: Reward, override val amount: String) : RewardsState()

    data class Redeemed(override val reward: Reward, override val amount: String) : RewardsState()

    data class Expired(override val reward: Reward, override val amount: String) : RewardsState()
}
