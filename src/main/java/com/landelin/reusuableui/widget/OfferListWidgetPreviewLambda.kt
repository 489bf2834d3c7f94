/*
 * Previews RewardsAndOffersWidget with a gold-member model that holds five identical placeholder
 * offers, a fixed title and 16 dp start padding. Every event is dropped by
 * OfferListWidgetPreviewEvent.
 */
package com.landelin.reusuableui.widget

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.landelin.repositories.account.models.Offer
import com.landelin.repositories.account.models.RewardItem
import com.landelin.reusuableui.model.RewardAndOffersModel

@Preview
@Composable
private fun OfferListWidgetPreviewLambda() {
        // The list is typed as RewardItem, the element type RewardListItemContent dispatches on,
        // so the Offer entries fit rewardList.
        val rewards = listOf<RewardItem>(
            Offer("", 1, "", "", false, false, true),
            Offer("", 1, "", "", false, false, true),
            Offer("", 1, "", "", false, false, true),
            Offer("", 1, "", "", false, false, true),
            Offer("", 1, "", "", false, false, true),
        )
        // RewardListItemContent passes isGoldMember as OfferContainer's isEnabled, so true shows
        // offers in their enabled state.
        RewardsAndOffersWidget(
            model = RewardAndOffersModel(
                rewardList = rewards,
                rewardTitle = "My Rewards and Offer",
                isGoldMember = true,
            ),
            modifier = Modifier.padding(start = 16.dp),
            onEvent = OfferListWidgetPreviewEvent,
        )
    }
