package com.landelin.repositories.account.models

import com.landelin.repositories.model.myscorecardrewards.CheckoutOfferState
import com.landelin.repositories.model.myscorecardrewards.CheckoutRewardState

/**
 * The member's active rewards and offers for checkout; data is null when they couldn't be loaded.
 */
data class MyScorecardRewards(val data: CheckoutRewardsAndOffers?) {

    data class CheckoutRewardsAndOffers(
        val rewards: List<CheckoutRewardState>,
        val offers: List<CheckoutOfferState>,
        val isGoldMember: Boolean
    )
}
