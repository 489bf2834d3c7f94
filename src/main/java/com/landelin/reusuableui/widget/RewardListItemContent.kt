/*
 * Renders one row of a lazy reward list. It reads the item at the given index and picks
 * RewardContainer, OfferContainer or ScoreCardContainer by the item's runtime type. The model
 * supplies isExpanded to all three; only offers also take isGoldMember, as their enabled flag.
 */
package com.landelin.reusuableui.widget

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.landelin.repositories.account.models.Offer
import com.landelin.repositories.account.models.RewardItem
import com.landelin.repositories.account.models.RewardsState
import com.landelin.repositories.account.models.ScoreCard
import com.landelin.reusuableui.model.RewardAndOffersModel

// Shows the reward list item at the given index with the container matching its type.
internal class RewardListItemContent(val items: List<RewardItem>, val model: RewardAndOffersModel, val onEvent: (RewardAndOfferEvent) -> Unit) {

  @Composable
  operator fun invoke(scope: LazyItemScope, index: Int) {
    // The index must lie within items or get throws; any RewardItem type other than the three
    // listed renders nothing.
    when (val item = items[index]) {
      is RewardsState -> RewardContainer(state = item, isExpanded = model.isExpanded, onEvent = onEvent)
      is Offer -> OfferContainer(offer = item, isExpanded = model.isExpanded, isEnabled = model.isGoldMember, onEvent = onEvent)
      is ScoreCard -> ScoreCardContainer(scoreCard = item, isExpanded = model.isExpanded, onEvent = onEvent)
      else -> {}
    }
  } 

}
