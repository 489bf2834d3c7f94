/*
 * Previews the rewards widget with a mixed list for a gold member: active, redeemed and expired
 * rewards plus two offers, with events ignored.
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable
import com.landelin.repositories.account.models.Offer
import com.landelin.repositories.account.models.Reward
import com.landelin.repositories.account.models.RewardItem
import com.landelin.repositories.account.models.RewardsState
import com.landelin.reusuableui.model.RewardAndOffersModel

internal class RewardsAndOffersPreviewContent() {

    @Composable
    operator fun invoke() {
        // Typed as RewardItem so reward states and offers share one list; because the list is not
        // empty, the widget shows the reward row instead of the empty texts.
        val rewardsList = listOf<RewardItem>(
            RewardsState.Active(Reward("", "", false, false, 0.0, "", ""), "$30"),
            RewardsState.Redeemed(Reward("", "", false, false, 0.0, "", ""), "$10"),
            RewardsState.Expired(Reward("", "", false, false, 0.0, "", ""), "$10"),
            Offer("", 1, "", "", false, false, true),
            Offer("", 1, "", "", false, false, true)
        )
        RewardsAndOffersWidget(
            model = RewardAndOffersModel(
                rewardList = rewardsList,
                rewardTitle = "My Rewards and Offer",
                isGoldMember = true,
            ),
            onEvent = {}
        )
    }
}
