package com.landelin.repositories.model.myscorecardrewards

sealed class ScoreCardRewardsStatus {
    object NoRewardsAvailable : ScoreCardRewardsStatus()
    /**
     * Lists are untyped, so readers must cast their elements.
     */
    data class HasRewardsAvailable(val rewards: List<*>, val offers: List<*>, val userIsGoldMember: Boolean) :
        ScoreCardRewardsStatus() {
        /** Every reward the list holds, applied or not. */
        val allRewards: List<com.landelin.repositories.account.models.Reward>
            get() = rewards.mapNotNull {
                when (it) {
                    is com.landelin.repositories.account.models.Reward -> it
                    is CheckoutRewardState -> it.reward
                    else -> null
                }
            }

        /** The rewards as checkout states (applied or available). */
        val scoreCardRewards: List<CheckoutRewardState>
            get() = rewards.filterIsInstance<CheckoutRewardState>()

        /** The offers as checkout states (applied or available). */
        val scoreCardOffers: List<CheckoutOfferState>
            get() = offers.filterIsInstance<CheckoutOfferState>()

        /** The rewards that can still be applied to the order. */
        val availableRewards: List<com.landelin.repositories.account.models.Reward>
            get() = rewards.mapNotNull {
                when (it) {
                    is com.landelin.repositories.account.models.Reward -> it.takeIf { r -> r.isActive && !r.isRedeemed }
                    is CheckoutRewardState.Available -> it.reward
                    else -> null
                }
            }
    }

}
