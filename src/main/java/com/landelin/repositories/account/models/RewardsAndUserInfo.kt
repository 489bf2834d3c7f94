package com.landelin.repositories.account.models

/**
 * The rewards list of the signed-in member and whether the member is gold (gold members see their
 * list expanded and their offers enabled).
 */
sealed class RewardsAndUserInfo {
    object Loading : RewardsAndUserInfo()

    data class HasRewardData(
        val isGoldMember: Boolean,
        val rewards: List<RewardItem>
    ) : RewardsAndUserInfo() {
        // The names the rewards widgets read the gold flag by.
        val showAll: Boolean get() = isGoldMember
        val isExpanded: Boolean get() = isGoldMember
        val flag: Boolean get() = isGoldMember
    }

    object Error : RewardsAndUserInfo()
}
