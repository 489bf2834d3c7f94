package com.landelin.repositories.model.myscorecardrewards

sealed class ScoreCardRewardsStatus {
    object NoRewardsAvailable : ScoreCardRewardsStatus()
    /**
     * Lists are untyped, so readers must cast their elements.
     */
    data class HasRewardsAvailable(val rewards: List<*>, val offers: List<*>, val userIsGoldMember: Boolean) :
        ScoreCardRewardsStatus()

}
