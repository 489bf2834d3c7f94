/*
 * Previews the rewards widget with an empty reward list, so the widget shows its empty-state texts
 * under the title; events are ignored.
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable
import com.landelin.reusuableui.model.RewardAndOffersModel

internal class RewardsAndOffersListEmptyPreviewContent() {

    @Composable
    operator fun invoke() {
        RewardsAndOffersWidget(
            model = RewardAndOffersModel(
                rewardList = emptyList(),
                rewardTitle = "My Rewards and Offer"
            ),
            onEvent = {}
        )
    }
}
