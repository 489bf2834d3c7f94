package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.landelin.repositories.account.models.RewardsState

// Re-runs RewardContainer with the captured arguments when its scope recomposes.
internal class RewardContainerLambda(val state: RewardsState, val modifier: Modifier, val isExpanded: Boolean, val onEvent: (RewardAndOfferEvent) -> Unit) {

  @Composable
  operator fun invoke() {
    // Positional arguments; keep their order in step with RewardContainer's parameters.
    RewardContainer(state, modifier, isExpanded, onEvent)
  } 

}
